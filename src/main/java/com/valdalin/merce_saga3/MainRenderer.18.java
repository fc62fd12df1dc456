package com.valdalin.merce_saga3;
import android.media.MediaPlayer;
import android.opengl.GLSurfaceView;

class MainRenderer extends GLSurfaceView implements GLSurfaceView.Renderer, MediaPlayer.OnCompletionListener {
	/**
	 * 攻撃者の隣のマスへキャラを移動させる
	 * @param pApp App
	 * @param pChara キャラ
	 * @param pAtk 相手
	 * @param type タイプ 0=攻撃対象リスト 1=スキル範囲リスト
	 */
	void MBattle_Sode(MAIN_STRUCT pApp,CHARA_DATA pChara,CHARA_DATA pAtk,int type){
		int Direct=MBattle_GetDirect(pAtk,pChara);
		int Jump=MChara_GetParam(pApp,pChara,3);
		int x=pChara.PosX;
		int y=pChara.PosY;
		int ax=0;
		int ay=0;
		MAP_DATA pMap=Map_GetMapData(pApp, x, y);
		CHARA_DATA pTmp=null;
		int Ref=-1;
		int i;
		if(Direct==0)
		{
			ax=0;
			ay=-1;
		}
		if(Direct==2)
		{
			ax=0;
			ay=1;
		}
		if(Direct==3)
		{
			ax=1;
			ay=0;
		}
		if(Direct==1)
		{
			ax=-1;
			ay=0;
		}
		int cx=pAtk.PosX-pChara.PosX;
		int cy=pAtk.PosY-pChara.PosY;
		if(cx<0)cx=-cx;
		if(cy<0)cy=-cy;
		// Only acts when the character is at most one orthogonal step from the attacker.
		if(cx+cy>1)return;
		MAP_DATA pMap1=Map_GetMapData(pApp, pAtk.PosX, pAtk.PosY);
		MAP_DATA pMap22=Map_GetMapData(pApp, pAtk.PosX+ax, pAtk.PosY+ay);

		if(pMap22!=null){
			pTmp=MBattle_GetCharaMap(pApp, pMap22);
			if(pTmp!=null)return;
		}	



		//高さチェック
		if(MBattle_CheckPos(pMap, pMap1, Jump)==false)return;
		if(MBattle_CheckPos(pMap1, pMap22, Jump)==false)return;

		if(type==1){
			// Ref ends as the last matching index.
			for(i=0;i<pApp.pGame.BAISRngMax;i++){
			if(pApp.pGame.pBAISRng[i]!=null){	
				pTmp=MBattle_GetCharaMap(pApp, pApp.pGame.pBAISRng[i]);
				if(pTmp!=null)
					if(pChara==pTmp){
						Ref=i;
					}
			}
		}
		}else if(type==0){
			for(i=0;i<pApp.pGame.BAIAtkMax;i++){
			if(pApp.pGame.pBAIAtk[i]!=null){	
				pTmp=MBattle_GetCharaMap(pApp, pApp.pGame.pBAIAtk[i]);
				if(pTmp!=null)
					if(pChara==pTmp){
						Ref=i;
					}
			}
		}
		}

		
		// The old cell is cleared before the new one is set, so the map never holds the character
		// twice.
		Map_DataSetChara(pApp, 0, pChara.PosX, pChara.PosY, pChara.UType, null);
		Map_DataSetChara(pApp, 0, pMap22.x, pMap22.y, pChara.UType, pChara);
		pChara.PosX=pMap22.x;
		pChara.PosY=pMap22.y;
		pChara.Direct=(short)MBattle_GetDirect(pChara, pAtk);

		MBabChara_SetAnime(pApp,pChara,4,-1,pChara.Direct,false);
		MBabChara_SetFrameLoop(pApp, pChara, 0, true);

		// The target lists held the old map cell, so they are pointed at the new cell to keep
		// naming this character. Ref was searched before the move because afterwards the old cell
		// no longer holds the character.
		if(type==1){
			if(Ref!=-1){
				pApp.pGame.pBAISRng[Ref]=pMap22;
			}
		}else if(type==0){
			if(Ref!=-1){
				// The current attack target is repointed only if it was this same list entry.
				if(pApp.pSeq.BPAtk_pEnemy==pApp.pGame.pBAIAtk[Ref]){
					pApp.pSeq.BPAtk_pEnemy=pMap22;
				}
				pApp.pGame.pBAIAtk[Ref]=pMap22;
			}
		}
	}

	/**
	 * 相対方向求める。
	 * 
	 * @param pAtk 基準キャラ
	 * @param tx 目標X
	 * @param ty 目標Y
	 * @return 方向
	 */
	int MBattle_GetDirectPos(CHARA_DATA pAtk,int tx,int ty){
		int ret=3;
		int x=tx-pAtk.PosX;
		int y=ty-pAtk.PosY;
		int ax=rlEtc_Abs(x);
		int ay=rlEtc_Abs(y);
		// Ties go to the vertical branch; the same square returns 3.
		if(ax>ay){
			if(x<0)ret=3;
			if(x>0)ret=1;
		}else{
			if(y<0)ret=2;
			if(y>0)ret=0;
		}
		return ret;
	}
	/**
	 * 逆向きの相対方向求める。
	 * 
	 * @param pAtk 基準キャラ
	 * @param tx 目標X
	 * @param ty 目標Y
	 * @return 方向
	 */
	int MBattle_GetDirectPosRef(CHARA_DATA pAtk,int tx,int ty){
		int ret=3;
		int x=tx-pAtk.PosX;
		int y=ty-pAtk.PosY;
		int ax=rlEtc_Abs(x);
		int ay=rlEtc_Abs(y);
		// Mirror of MBattle_GetDirectPos: a target at (+3,+1) gives 3 here and 1 there.
		if(ax>ay){
			if(x<0)ret=1;
			if(x>0)ret=3;
		}else{
			if(y<0)ret=0;
			if(y>0)ret=2;
		}
		return ret;
	}

	/**
	 * 攻撃を受けた向きを求める。
	 * 
	 * @param pAtk 攻撃者
	 * @param pDef 対象
	 * @return 2=背後 1=側面 0=正面
	 */
	int MBattle_GetAtkDirect(CHARA_DATA pAtk,CHARA_DATA pDef){
		int ret=0;

		int direct=MBattle_GetDirect(pAtk,pDef);
		// Same direction means a hit from behind (2), the opposite direction means front (0),
		// anything else is side (1). Example: facing 0, direct 2 is front and direct 1 is side.
		if(pDef.Direct==direct){
			ret=2;
		}else{
			if(pDef.Direct==0 && direct!=2)ret=1;
			if(pDef.Direct==2 && direct!=0)ret=1;
			if(pDef.Direct==1 && direct!=3)ret=1;
			if(pDef.Direct==3 && direct!=1)ret=1;
		}


		return ret;
	}
	/**
	 * 物理攻撃命中率取得
	 * @param pApp
	 * @param pAtk 攻撃者
	 * @param pDef 防御者
	 * @return 命中率
	 */
	int _MBattle_GetHitAtk(MAIN_STRUCT pApp,CHARA_DATA pAtk,CHARA_DATA pDef) {
		int atk_hit;
		int ded_add;
		int luk_add;
		int Cate;
		CHARA_SKILL pSkill;

		// Paired with InitUnion on both characters before returning; SetHit and SetFree are read
		// between them.
		MBattle_SetUnion(pApp, pAtk, pDef);

		//命中率
		int hit=MChara_GetParam(pApp,pAtk,16);
		//回避率
		int free=MChara_GetParam(pApp,pDef,17);
		ITEM_INFO pArm=MChara_GetEquipData(pApp, 0, pAtk);
		Cate=MCsv_GetData(pApp, 2, pArm.CsvID3, 1);
		if(Cate==9 || Cate==10){
			//状態異常の回避率を足す。
			if(pDef.Status[24].TType!=0){
				free+=pDef.Status[24].Param5;
			}
			
			//スキル260の回避率をチェック
				pSkill=MJob_GetSkillData(pApp, pDef, 260);
				if(pSkill!=null && pSkill.SLv1!=-1)free+=MCsv_GetData(pApp, 4,pSkill.SkillID,pSkill.SLv1+44);

			//スキル266の回避率をチェック
				pSkill=MJob_GetSkillData(pApp, pDef, 266);
				if(pSkill!=null && pSkill.SLv1!=-1)free+=MCsv_GetData(pApp, 4,pSkill.SkillID,pSkill.SLv1+44);

		}else{

			//スキル265の回避率を加算
			pSkill=MJob_GetSkillData(pApp, pDef, 265);
			if(pSkill!=null && pSkill.SLv1!=-1)free+=MCsv_GetData(pApp, 4,pSkill.SkillID,pSkill.SLv1+44);
		}
		//幸運で補正
		luk_add=(MChara_GetParam(pApp, pAtk, 10)-MChara_GetParam(pApp, pDef, 10))/5;
		if(luk_add<-20)luk_add=-20;
		if(luk_add> 20)luk_add= 20;

		//窮鼠で補正
		if (pDef.UType==0) {
			// Only UType 0 defenders get this. The penalty is 25 minus the HP percentage, floored
			// at 0, so 10% HP gives 15 and above 25% gives none.
			ded_add=25-(pDef.HpNow*100)/MChara_GetParam(pApp, pDef, 0);
		}else{
			ded_add=0;
		}
		if(ded_add<0)ded_add=0;

		//側面、後ろからの命中率を足す。
		int pos_add=pAtk.SetHit-pDef.SetFree;
		
		// Example: hit 60, free 40 and luck +4 give 114, clamped to 100. Callers raise the floor
		// to 1.
		atk_hit=100+(hit-free)/2+luk_add-ded_add+pos_add;
		if(atk_hit>100)atk_hit=100;
		if(atk_hit<0)atk_hit=0;
		
		MBattle_InitUnion(pAtk);
		MBattle_InitUnion(pDef);
		
		return atk_hit;

	}

	/**
	 * 魔法攻撃命中率取得
	 */
	int _MBattle_GetHitMgc(MAIN_STRUCT pApp,CHARA_DATA pAtk,CHARA_DATA pDef)
	{
		int atk_hit;
		
		pApp.BattleGetHitMgc_Int[0]=MChara_GetParam(pApp,pAtk,6);
		pApp.BattleGetHitMgc_Int[1]=MChara_GetParam(pApp,pDef,6);
		
		// Subtraction binds tighter than >>, so this is (atk-def)>>1, which rounds toward minus
		// infinity: 7-12 gives -3. After the clamp and +80 the result lies in 60..100.
		atk_hit=pApp.BattleGetHitMgc_Int[0]-pApp.BattleGetHitMgc_Int[1]>>1;
		if(atk_hit<- 20)atk_hit=-20;
		if(atk_hit>  20)atk_hit= 20;
		atk_hit+=80;
		if(pAtk.VoiceFlag!=0){
			atk_hit=100;
		}
		if(atk_hit>100)atk_hit=100;
		if(atk_hit<  1)atk_hit=  1;

		return atk_hit;
	}

	int MBattle_GetHitState(MAIN_STRUCT pApp,CHARA_DATA pAtk,CHARA_DATA pDef,CHARA_SKILL pSkill)
	{
		
		int hit=0;
		int Int=MChara_GetParam(pApp, pAtk, 6);
		int Men=MChara_GetParam(pApp, pDef, 7);
		int Param2=MCsv_GetData(pApp, 4, pSkill.SkillID,pSkill.SLv1+52);

		if(pSkill.SkillID == 29){
			int Regi=MChara_GetParam(pApp, pDef, 33);
			int Lv_sa=pAtk.Lv-pDef.Lv;
			if(Lv_sa<0)Lv_sa=0;
			// This branch returns the value without the 0..100 clamp used below.
			hit=(Param2+Lv_sa*2)*(200-Regi)/100;
		}else{
			int RegiType=-1;
			if(pSkill.SkillID == 29 )RegiType=33; 
			if(pSkill.SkillID == 101 )RegiType=31; 
			if(pSkill.SkillID == 102 )RegiType=32; 
			if(pSkill.SkillID == 105 )RegiType=30; 
			if(pSkill.SkillID == 142 )RegiType=36; 
			if(pSkill.SkillID == 143 )RegiType=29; 
			if(pSkill.SkillID == 146 )RegiType=31; 
			if(pSkill.SkillID == 151 )RegiType=36; 
			if(pSkill.SkillID == 153 )RegiType=33; 
			if(pSkill.SkillID == 158 )RegiType=35; 
			if(pSkill.SkillID == 161 )RegiType=34; 
			if(pSkill.SkillID == 282 )RegiType=29; 
			if(pSkill.SkillID == 176 )RegiType=32;
			if(pSkill.SkillID == 182 )RegiType=36; 
			if(pSkill.SkillID == 183 )RegiType=29; 
			if(pSkill.SkillID == 284 )RegiType=35; 
			if(pSkill.SkillID == 285 )RegiType=34; 
			if(pSkill.SkillID == 197 )RegiType=33;
			if(pSkill.SkillID == 198 )RegiType=32;
			if(pSkill.SkillID == 199 )RegiType=31;
			if(pSkill.SkillID == 224 )RegiType=32;
			if(pSkill.SkillID == 226 )RegiType=30;
			if(pSkill.SkillID == 233 )RegiType=34;
			if(pSkill.SkillID == 235 )RegiType=33;
			if(pSkill.SkillID == 291 )RegiType=29;
			if(pSkill.SkillID == 295 )RegiType=34;
			if(pSkill.SkillID == 286 )RegiType=36;
			if(pSkill.SkillID == 299 )RegiType=34;
			if(pSkill.SkillID == 310 )RegiType=36;
			// Skills not listed here never land a state.
			if(RegiType==-1){
				return 0;
			}
			int Regi=MChara_GetParam(pApp, pDef, RegiType);
			// Integer division happens before the resistance factor. Example: Int 50, Param2 40
			// and Men 100 give 20; resistance 0 doubles it to 40, resistance 200 gives 0.
			hit=(Int*Param2/Men)*(200-Regi)/100;
			if(pAtk.VoiceFlag!=0){
				hit=100;
			}
			if(hit<0)hit=0;
			if(hit>100)hit=100;

		}
		return hit;

	}

	int MBattle_GetHitStateOne(MAIN_STRUCT pApp,CHARA_DATA pAtk,CHARA_DATA pDef,CHARA_SKILL pSkill,int RegiType)
	{
		int Int=MChara_GetParam(pApp, pAtk, 6);
		int Men=MChara_GetParam(pApp, pDef, 7);
		int Param2=MCsv_GetData(pApp, 4, pSkill.SkillID,pSkill.SLv1+52);

		if(RegiType==-1){
			return 0;
		}
		int Regi=MChara_GetParam(pApp, pDef, RegiType);
		int hit=(Int*Param2/Men)*(200-Regi)/100;

		if(hit<0)hit=0;
		if(hit>100)hit=100;


		return hit;

	}

	int MBattle_GetStatePar(MAIN_STRUCT pApp,CHARA_DATA pChara,int Param,int RegiType)
	{

		int Regi=MChara_GetParam(pApp, pChara, RegiType);
		// Multiplication comes before division and the result is not clamped. Param 30 with
		// resistance 50 gives 45.
		int Hit=(200-Regi)*Param/100;
		return Hit;
	}
	/**
	 * 命中率取得
	 */
	int MBattle_GetHit(MAIN_STRUCT pApp,CHARA_DATA pAtk,CHARA_DATA pDef,CHARA_SKILL pSkill)
	{
		int hit;
		int HitSrc=0;

		if(pSkill!=null){
			HitSrc= MCsv_GetData(pApp, 4, pSkill.SkillID,4);


			CHARA_SKILL pSCheck=MJob_GetSkillData(pApp, pDef, 277);
			// Against the other side, skill 277 on the defender lets only attribute 1, or
			// attribute 8 with a qualifying right-hand weapon, hit.
			if(pSCheck!=null && pSCheck.SLv1!=-1 && pAtk.UType!=pDef.UType){

				//属性8は、右手装備の条件を満たさなければ命中しない。
				int Attri=MCsv_GetData(pApp, 4, pSkill.SkillID,6);
				if(Attri==8){	
					ITEM_INFO pArm=MChara_GetEquipData(pApp, 0, pAtk);
					if(pArm==null || MCsv_GetData(pApp, 2, pArm.CsvID3,19)==0){
						return 0;
					}
				}else if(Attri!=1){
				//属性1以外は、必ず命中しない。

					return 0;	
				}
			}
		}

		if(pSkill==null){
			//通常攻撃
			hit=_MBattle_GetHitAtk(pApp,pAtk,pDef);

			//ヴォイス時は必中
			if(pAtk.VoiceFlag!=0){
				hit=100;
			}
			if(hit>100)hit=100;
			if(hit<  1)hit=  1;
			// Applied after the floor of 1, so this equipment can bring normal attacks to 0.
			if(MBattle_GetEquipExParam(pApp,pDef,10,265)!=0)hit=0;

				CHARA_SKILL pSCheck=MJob_GetSkillData(pApp, pDef, 277);
				if(pSCheck!=null && pSCheck.SLv1!=-1 && pAtk.UType!=pDef.UType){
	
					ITEM_INFO pArm=MChara_GetEquipData(pApp, 0, pAtk);
						if(pArm==null || MCsv_GetData(pApp, 2, pArm.CsvID3,19)==0){
						return 0;
					}
				}
		}else{
			//スキル系

			if(HitSrc==0){ //物理
				hit=_MBattle_GetHitAtk(pApp,pAtk,pDef);

				//命中アップ
				if(pAtk.Status[79].TType != 0){
					hit+=pAtk.Status[79].Param5;
				}
				//命中ダウン
				if(pAtk.Status[80].TType != 0){
					hit-=pAtk.Status[80].Param5;
				}
				//必中
				if(pAtk.Status[78].TType != 0){
					hit=100;
				}
				// 相手のHPが低いほど命中率が上がる
				if(pAtk.Status[88].TType != 0) {
					int HpMax = MChara_GetParam(pApp, pDef, 0);
					if (pDef.HpNow > 0) {
						// Example: Param5 10, max HP 200 and HP 50 add 40. The HP check avoids
						// division by zero.
						hit += pAtk.Status[88].Param5 * HpMax / pDef.HpNow;
					}
				}
				
				// スキル185は相手の耐性値から命中率を決める
				if(pSkill.SkillID==185){
					int Param2=MCsv_GetData(pApp, 4, pSkill.SkillID,pSkill.SLv1+52);

					if(MBattle_GetEquipExParam(pApp,pAtk,10,261)!=0){
						Param2+=25;
					}

					// This overwrites every modifier above, including sure hit and the HP bonus;
					// VoiceFlag below still wins. Example: column 75 of 100 and Param2 50 give 50,
					// or 75 with the equipment bonus.
					hit = (200-MCsv_GetData(pApp,7, pDef.CCsvID, 75)) * Param2 /100; 
				}

				if(pSkill.SkillID==95 || pSkill.SkillID==193){
					int Param2=MCsv_GetData(pApp, 4, pSkill.SkillID,pSkill.SLv1+52);
					hit=Param2+45;
				}

				if(pAtk.VoiceFlag!=0){
					hit=100;
				}
				if(hit>100)hit=100;
				if(hit<  1)hit=  1;



			}else if(HitSrc==1){
				hit=_MBattle_GetHitMgc(pApp,pAtk,pDef);
			}else if(HitSrc==2){
				hit=MBattle_GetHitState(pApp,pAtk,pDef,pSkill);
			}else if(HitSrc==3){
				hit=MCsv_GetData(pApp, 4, pSkill.SkillID,pSkill.SLv1+44);
			}else if(HitSrc==4){
				hit=MCsv_GetData(pApp, 4, pSkill.SkillID,pSkill.SLv1+52);
			}else if(HitSrc==5){
				if (pSkill.SkillID==99) {
					hit=75;
				}else if(pSkill.SkillID==117){
					hit=75;
				}else{
					hit=100;
				}
			}else{

				// An unknown hit source yields -1.
				hit=-1;
			}
		}





		return hit;
	}
}
