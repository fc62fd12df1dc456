package com.valdalin.merce_saga3;
import android.media.MediaPlayer;
import android.opengl.GLSurfaceView;

class MainRenderer extends GLSurfaceView implements GLSurfaceView.Renderer, MediaPlayer.OnCompletionListener {

	int _MBattle_GetBaseDmgAtk( MAIN_STRUCT pApp, CHARA_DATA pAtk, CHARA_DATA pDef , CHARA_SKILL pSkill ,int Skill, boolean Rand ){ //ダメージの基礎値（武器攻撃）
		CHARA_SKILL pCheckSkill;
		MAP_DATA pMap;
		boolean Flag;
		int atk,def,atk_par;
		int x,y,DmgA,DmgB;
		int kouka_add,regi,i,ct,atk_add,def_add,atk_direct;
		int at,df,val,dame,DmgA5;
		int add_x[]={ 0, 1, 0,-1};		//４方向検索用
		int add_y[]={ 1, 0,-1, 0};
		ITEM_INFO pArm;
		
		pArm = MChara_GetEquipData(pApp,0,pAtk);
		
		MBattle_SetUnion(pApp,pAtk,pDef);	//合体状態反映

		// These reads come after MBattle_SetUnion, so they see the combined state that is undone
		// at the end.
		atk = MChara_GetParam( pApp, pAtk, 12 );//攻撃力を取得する
		def = MChara_GetParam( pApp, pDef, 14 );//防御力を取得する

//強化部分

		if( pAtk.Status[86].TType!=0 ){			//射程ブースト
			x = pAtk.PosX - pDef.PosX;
			y = pAtk.PosY - pDef.PosY;
			if( x<0 )x=-x;
			if( y<0 )y=-y;
			// The boost scales with the larger of the two axis distances. Example: dx 3, dy 1 adds
			// Param5*3.
			if( x>=y )atk += pAtk.Status[86].Param5*x;
			else      atk += pAtk.Status[86].Param5*y;
		}

		pCheckSkill = MJob_GetSkillData( pApp,pAtk, 267 );
		if( pCheckSkill != null && pCheckSkill.SLv1 >= 0 ){//何かデータがある
			ct = 0;
			for( i=0;i<4;i++ ){
				pMap = Map_GetMapData( pApp,pAtk.PosX+add_x[i] , pAtk.PosY+add_y[i] );
				if( pMap!=null && pMap.pUnit[0] != null ){//ユニットが何かいたら
					if( pMap.pUnit[0].UType != pAtk.UType )ct++;//敵ユニット
				}
			}
			if( ct >= 2 ){//敵ユニットが4方向に2体以上
				// The first adjacent enemy gives nothing. Example: 3 adjacent enemies add 2*val to
				// both atk and def.
				ct--;
				val = MCsv_GetData( pApp,4,pCheckSkill.SkillID,44+pCheckSkill.SLv1 );
				atk += val*ct;
				def += val*ct;
			}
		}
		
		pCheckSkill = MJob_GetSkillData( pApp,pAtk, 268 );
		if( pCheckSkill != null && pCheckSkill.SLv1 >= 0 ){//何かデータがある
			int HpMax;
			HpMax = MChara_GetParam( pApp, pAtk, 0 );
			if( pAtk.HpNow == HpMax ){//HPがMaxなら
				atk_par = MCsv_GetData( pApp,4,pCheckSkill.SkillID,44+pCheckSkill.SLv1 );
				atk = (atk_par+100)*atk/100;
			}
		}

		pCheckSkill = MJob_GetSkillData( pApp,pAtk, 269 );
		if( pCheckSkill != null && pCheckSkill.SLv1 >= 0 ){//何かデータがある
			int HpMax;
			HpMax = MChara_GetParam( pApp, pAtk, 0 );
			// HpMax of 0 throws. The bonus grows as HP falls below half. Example: HpNow 20 of 100
			// gives atk_par 30, so atk becomes 130%.
			atk_par = 50 - (pAtk.HpNow*100)/HpMax;
			if( atk_par > 0 ){//HPが半分を切っていたら
				atk = (atk_par+100)*atk/100;
			}
		}

		pCheckSkill = MJob_GetSkillData( pApp,pAtk, 270 );
		if( pCheckSkill != null && pCheckSkill.SLv1 >= 0 ){//何かデータがある
			atk_direct = MBattle_GetAtkDirect(pAtk,pDef);
			if( atk_direct == 0 ){//方向0からの攻撃ボーナス
				atk_par = MCsv_GetData( pApp,4,pCheckSkill.SkillID,44+pCheckSkill.SLv1 );
				atk = (atk_par+100)*atk/100;
			}
		}


		kouka_add = 0;
		Flag = false;
						//武器アタックボーナスも加算する
		
		regi = 22;
		if( pSkill == null ){	//攻撃
			// Only plain attacks get this bonus. Each counted effect adds 10 to the Skill
			// percentage.
			kouka_add = MBattle_GetEquipExParam( pApp,pAtk, 10, 238 )*10;
			if( pArm != null )Flag = true;		//武器ありチェック
		}
		else{
			int Attri;
			Attri = MCsv_GetData( pApp,4,pSkill.SkillID,6 );
			if( Attri== 0 )regi=22;//斬
			if( Attri== 1 )regi=23;//突
			if( Attri== 2 )regi=24;//射
			if( Attri== 3 )regi=25;//爆
			if( Attri== 4 )regi=26;//銃
			if( Attri== 5 )regi=27;//剛射
			if( Attri== 6 )regi=28;//爆４
			if( Attri== 7 )regi=-1;//無
			if( Attri== 8 )Flag=true;		//武器による属性
		}

		if( Flag ){

			// Later checks overwrite earlier ones, so the last matching weapon column wins.
			// Equipment effects 210-215 then override the weapon, and Status[51] overrides
			// everything.
			if( MCsv_GetData( pApp,2, pArm.CsvID3, 18 ) != 0 )regi=22;//斬
			if( MCsv_GetData( pApp,2, pArm.CsvID3, 19 ) != 0 )regi=23;//突
			if( MCsv_GetData( pApp,2, pArm.CsvID3, 20 ) != 0 )regi=24;//射
			if( MCsv_GetData( pApp,2, pArm.CsvID3, 21 ) != 0 )regi=25;//爆
			if( MCsv_GetData( pApp,2, pArm.CsvID3, 22 ) != 0 )regi=26;//銃
			if( MCsv_GetData( pApp,2, pArm.CsvID3, 23 ) != 0 )regi=27;//剛杭
			if( MCsv_GetData( pApp,2, pArm.CsvID3, 24 ) != 0 )regi=28;//爆４

			if( MBattle_GetEquipExParam( pApp,pAtk, 0, 210 ) != 0 )regi=23;//突　に変化
			if( MBattle_GetEquipExParam( pApp,pAtk, 0, 211 ) != 0 )regi=24;//射
			if( MBattle_GetEquipExParam( pApp,pAtk, 0, 212 ) != 0 )regi=25;//爆
			if( MBattle_GetEquipExParam( pApp,pAtk, 0, 213 ) != 0 )regi=26;//銃
			if( MBattle_GetEquipExParam( pApp,pAtk, 0, 214 ) != 0 )regi=27;//剛杭
			if( MBattle_GetEquipExParam( pApp,pAtk, 0, 215 ) != 0 )regi=28;//爆４

			if( pAtk.Status[51].TType!=0 )regi=-1;
		}

		if( regi != -1 )	regi = MChara_GetParam( pApp, pDef, regi );//耐性を取得する
		else			regi = 100;
		if( (pSkill != null) && (pAtk.Status[81].TType!=0) ){//状態81ならスキルの耐性を補正
			regi = pAtk.Status[81].Param5*regi/100;
		}

		atk_add = pAtk.SetAtk + 100;			//攻撃力強化状態異常
		atk_direct = MBattle_GetAtkDirect(pAtk,pDef);//攻撃方向
		if( pAtk.Status[82].TType!=0 ){
			if( atk_direct == 2 ){	//方向2から攻撃したか
				atk_add += pAtk.Status[82].Param5;
			}
		}
		// This stops a strongly negative SetAtk from turning the attack value negative.
		if( atk_add < 0 )atk_add = 0;
		def_add = pAtk.SetDef + 100;			//防御力強化状態異常
		
		// Skill, kouka_add and atk_add are all percentages. Example: Skill 100, kouka_add 0, atk
		// 50, atk_add 100 gives 100*50*100/10000 = 50.
		at = (Skill + kouka_add)*atk*atk_add/10000;		//攻撃側のバトルアタック＋ユニットアタックボーナス＋等の強化類
		df = def*def_add/100;							//防御側のバトル防御＋ユニット防御ボーナス＋等の強化類

		// df of 0 throws ArithmeticException, and at above 46340 overflows at*at. Example: at 100,
		// df 50 gives 10000/150 = 66.
		DmgA = at*at/(df*3);
		// The spread is 5% of the base plus one, so even a base of 0 varies. Example: 66*5/100 =
		// 3, plus 1 gives limits -4 and 4.
		DmgA5 = DmgA*5/100;	
		DmgA5++;							//最低でも1の幅を持たせる
		DmgB = DmgA + rlEtc_GetRandomLimitParam(pApp.System,-DmgA5,DmgA5);		//ランダム加算
		if( DmgB < 0 )DmgB = 0;
		// Resistance 100 leaves damage unchanged, 150 halves it, 0 doubles it, and anything above
		// 200 makes it negative. The -9999 clamp below keeps that sign.
		if( Rand )	dame = (200-regi)*DmgB/100;	//攻撃側
		else		dame = (200-regi)*DmgA/100;	//攻撃側

		// This must stay paired with MBattle_SetUnion above, so any early return added before it
		// would leave the union applied.
		MBattle_InitUnion( pAtk );		//合体解除
		MBattle_InitUnion( pDef );		//合体解除

		if( dame >  9999 )dame =  9999;		//ダメージ上限
		if( dame < -9999 )dame = -9999;
		return dame;
	}


	int _MBattle_GetBaseDmgMgc( MAIN_STRUCT pApp, CHARA_DATA pAtk, CHARA_DATA pDef , CHARA_SKILL pSkill ,int Skill ){	//ダメージの基礎値（魔法攻撃）
		int atk,def;
		int x,y,DmgA=0;
		int regi;
		int dame;
		int Attri;
		boolean Flag;
		ITEM_INFO pArm;

		pArm = MChara_GetEquipData(pApp,0,pAtk);
			
		atk = MChara_GetParam( pApp, pAtk, 13 );//魔法攻撃力を取得する
		def = MChara_GetParam( pApp, pDef, 15 );//魔法防御力を取得する

		regi = 22;
		Flag = false;

		// pSkill must be non-null here, because only the skill branches of MBattle_GetBaseDmg call
		// this.
		Attri = MCsv_GetData( pApp,4,pSkill.SkillID,6 );
		if( Attri== 0 )regi=22;//斬
		if( Attri== 1 )regi=23;//突
		if( Attri== 2 )regi=24;//射
		if( Attri== 3 )regi=25;//爆
		if( Attri== 4 )regi=26;//銃
		if( Attri== 5 )regi=27;//剛射
		if( Attri== 6 )regi=28;//爆４
		if( Attri== 7 )regi=-1;//無
		if( Attri== 8 )Flag=true;		//武器による属性
		
		if( Flag ){
			if( MCsv_GetData( pApp,2, pArm.CsvID3, 18 ) != 0 )regi=22;//斬
			if( MCsv_GetData( pApp,2, pArm.CsvID3, 19 ) != 0 )regi=23;//突
			if( MCsv_GetData( pApp,2, pArm.CsvID3, 20 ) != 0 )regi=24;//射
			if( MCsv_GetData( pApp,2, pArm.CsvID3, 21 ) != 0 )regi=25;//爆
			if( MCsv_GetData( pApp,2, pArm.CsvID3, 22 ) != 0 )regi=26;//銃
			if( MCsv_GetData( pApp,2, pArm.CsvID3, 23 ) != 0 )regi=27;//剛杭
			if( MCsv_GetData( pApp,2, pArm.CsvID3, 24 ) != 0 )regi=28;//爆４

			if( MBattle_GetEquipExParam( pApp,pAtk, 0, 210 ) != 0 )regi=23;//突　に変化
			if( MBattle_GetEquipExParam( pApp,pAtk, 0, 211 ) != 0 )regi=24;//射
			if( MBattle_GetEquipExParam( pApp,pAtk, 0, 212 ) != 0 )regi=25;//爆
			if( MBattle_GetEquipExParam( pApp,pAtk, 0, 213 ) != 0 )regi=26;//銃
			if( MBattle_GetEquipExParam( pApp,pAtk, 0, 214 ) != 0 )regi=27;//剛杭
			if( MBattle_GetEquipExParam( pApp,pAtk, 0, 215 ) != 0 )regi=28;//爆４

			if( pAtk.Status[51].TType!=0 )regi=-1;
		}

		if( regi != -1 )	regi = MChara_GetParam( pApp, pDef, regi );//耐性を取得する
		else			regi = 100;

		// There is no random spread and no atk/def state bonus on this path. Example: atk 80,
		// Skill 150 gives x 120, and with def 40, 14400/120 = 120.
		x = atk*Skill/100;							//攻撃側のバトルアタック＋ユニットアタックボーナス＋等の強化類
		y = def;									//防御側のバトル防御＋ユニット防御ボーナス＋等の強化類
		DmgA = x*x/(y*3);
		dame = (200-regi)*DmgA/100;		// 属性耐性で補正

		MBattle_InitUnion( pAtk );		//合体解除
		MBattle_InitUnion( pDef );		//合体解除

		if( dame >=  9999 )dame =  9999;		//ダメージ上限
		if( dame <= -9999 )dame = -9999;
		return dame;
	}
	
	int MBattle_GetBaseDmg( MAIN_STRUCT pApp, CHARA_DATA pAtk, CHARA_DATA pDef , CHARA_SKILL pSkill, int Skill, boolean Rand ){//ダメージの基礎値
		int dmg;
		int DmgSrc;
		int SType;
		int SID;
		// This is returned unchanged when DmgSrc is outside 0-4. It lies well outside the ±9999
		// clamp.
		dmg = -9999999;
		DmgSrc=0;
		SType=0;SID=0;
		if( pSkill != null ){
			DmgSrc = MCsv_GetData( pApp,4,pSkill.SkillID,3 );
			SType = MCsv_GetData( pApp,4,pSkill.SkillID,1 );
			SID = pSkill.SkillID;
		}

		if( pSkill == null )					dmg=_MBattle_GetBaseDmgAtk(pApp,pAtk,pDef,null,Skill,Rand);	//攻撃時
		else if( DmgSrc == 0 ){
			int Bonus;
			Bonus = MBattleSkill_GetSkillBonus( pApp,pSkill,Rand );			//魔法とか加算
			dmg = _MBattle_GetBaseDmgAtk(pApp,pAtk,pDef,pSkill,Bonus,Rand ); //スキル攻撃
		}
		else if( DmgSrc == 1 ){
			int Bonus;
			Bonus = MBattleSkill_GetSkillBonus( pApp,pSkill,Rand );			//魔法とか加算
			dmg = _MBattle_GetBaseDmgMgc(pApp,pAtk,pDef,pSkill,Bonus);		//魔法攻撃
		}
		else if( DmgSrc == 2 ){
			dmg = MBattleSkill_GetSkillDmg(pApp,pAtk,pDef,pSkill,Rand);		//特殊計算
		}
		else if( DmgSrc == 3 ){//指定量回復
			// For SType 2 the table value is returned negated.
			if( SType == 2 )	dmg = -MCsv_GetData( pApp,4,SID,44+pSkill.SLv1 );
			else				dmg =  MCsv_GetData( pApp,4,SID,44+pSkill.SLv1 );
		}
		else if( DmgSrc == 4 ){//各状態異常ターン
			// This reads from column 52+SLv1, not the 44+SLv1 block used above.
			dmg =  MCsv_GetData( pApp,4,SID,pSkill.SLv1+52 );
		}
		return dmg;
	}
	
	
	/**
	 * Example: enemy 2 levels higher and Hp 0 gives Ded[2] 50, doubled to 100 when Boost is 1.
	 * UType 1, NPCs and Lv 99 or above always get 0.
	 */
	int MBattle_GetExp( MAIN_STRUCT pApp, CHARA_DATA pChara, CHARA_DATA pEnemy, int Hp ){//戦闘終了の経験値を返す
		int GetExp;
		int Pos,Lv;
		int Ded[]   = { 70,60, 50, 40, 25, 15,  10, 8, 5};//差が4以上、3、2、1,0、-1、-2、-3、-4以下
		int Noded[] = { 30,25, 20, 15, 10,  8,  5, 3, 2};//差が4以上、3、2、1,0、-1、-2、-3、-4以下
		GetExp=0;

		if( pChara.UType == 1 || pChara.NpcFlag!=0 )return 0;
		if( pChara.Lv >= 99 )return 0;

		Lv = pEnemy.Lv - pChara.Lv;
		Pos = 0;
		// Differences of 4 or more, and of -4 or less, share the end slots, so Pos is always 0-8.
		if( Lv >=  4 )Pos = 0;
		if( Lv ==  3 )Pos = 1;
		if( Lv ==  2 )Pos = 2;
		if( Lv ==  1 )Pos = 3;
		if( Lv ==  0 )Pos = 4;
		if( Lv == -1 )Pos = 5;
		if( Lv == -2 )Pos = 6;
		if( Lv == -3 )Pos = 7;
		if( Lv <= -4 )Pos = 8;

		if( Hp > 0 )	GetExp = Noded[Pos];
		else			GetExp = Ded[Pos];

		if( pEnemy.Boost == 1 )GetExp *= 2;



		return GetExp;
	}

	/**
	 * This only queues the status in parallel arrays at Btl_StateMax. The count advances only when
	 * the check passes.
	 */
	void MBattle_SetStatusRes( MAIN_STRUCT pApp, CHARA_DATA pChara, int Eft, int Type, int Param, int TType, int Turn ){//効果と一緒にエフェクトを出す
		int no;
		no = pApp.pSeq.Btl_StateMax;
		if( MBattle_SetStatusCheck( pApp, pChara,Type,Turn) ){
			pApp.pSeq.Btl_StateEft[ no ] = Eft;
			pApp.pSeq.Btl_StateID[ no ] = Type;
			pApp.pSeq.Btl_StateParam[ no ] = Param;
			pApp.pSeq.Btl_StateTType[ no ] = TType;
			pApp.pSeq.Btl_StateTurn[ no ] = Turn;
			pApp.pSeq.Btl_StateMax++;
		}
	}

	boolean MBattle_SetStatus( MAIN_STRUCT pApp, CHARA_DATA pChara, int Type, int Param, int TType, int Turn ){//Type 状態異常の種類　Param その時のパラメータ　TType：状態異常タイプ　Turn:時間
		if( !MBattle_SetStatusCheck( pApp, pChara,Type,Turn) )return false;
		// Values are cast to short, so anything outside the short range is truncated.
		pChara.Status[ Type ].Param5 = (short)Param;
		pChara.Status[ Type ].TType = (short)TType;
		pChara.Status[ Type ].Turn = (short)Turn;
		pChara.StatusFlag = 1;		//比較用

		// Forcing slot 5 off also clears slot 55 and restores the motion.
		if( (Type==5) && (TType==0) ){		//強制で解除された場合
			pChara.Status[ 55 ].Param5 = 0;
			pChara.Status[ 55 ].TType = 0;
			pChara.Status[ 55 ].Turn = 0;
			MBabChara_SetAnime( pApp, pChara , 4,-1, pChara.Direct, false );	//モーションを戻す
		}

		// This runs after the slot is written, so the clear path sees the updated TType.
		if( (Type==5) && (Turn>0) )MBattle_ChengeCharaMoveStateStop( pChara,true );
		if( (Type==5) && (Turn==0) )MBattle_ChengeCharaMoveStateStop( pChara,false );
		if( (Type==6) && (Turn>0) )MBattle_ChengeCharaMoveStateStop( pChara,true );
		if( (Type==6) && (Turn==0) )MBattle_ChengeCharaMoveStateStop( pChara,false );
		if( (Type==71) && (Turn>0) )MBattle_ChengeCharaMoveStateStop( pChara,true );
		if( (Type==71) && (Turn==0) )MBattle_ChengeCharaMoveStateStop( pChara,false );

		return true;
	}
	
	void MBattle_ChengeCharaMoveStateStop( CHARA_DATA pChara, boolean Stop ){//状態異常で動けなくなったフラグ
		// FuncStop clears only when slots 5, 6 and 71 are all inactive.
		if( Stop )pChara.FuncStop = 1;
		else if( (pChara.Status[6].TType==0) && (pChara.Status[5].TType==0) && (pChara.Status[71].TType==0) )pChara.FuncStop = 0;		//行動停止の状態異常が全て無ければ解除
	}
	
	/**
	 * While effect 188 is counted, types 0, 1, 2, 3, 5 and 6 are refused. This relies on
	 * MBattle_SetEquipExNum having filled EquipExNum.
	 */
	boolean MBattle_SetStatusCheck( MAIN_STRUCT pApp, CHARA_DATA pChara, int Type, int Turn ){//状態異常に入れる前の選別
		if( (Type==0) && (MBattle_GetEquipExParam( pApp,pChara, 10, 188 ) != 0) )return false;
		if( (Type==1) && (MBattle_GetEquipExParam( pApp,pChara, 10, 188 ) != 0) )return false;
		if( (Type==2) && (MBattle_GetEquipExParam( pApp,pChara, 10, 188 ) != 0) )return false;
		if( (Type==6) && (MBattle_GetEquipExParam( pApp,pChara, 10, 188 ) != 0) )return false;
		if( (Type==3) && (MBattle_GetEquipExParam( pApp,pChara, 10, 188 ) != 0) )return false;
		if( (Type==5) && (MBattle_GetEquipExParam( pApp,pChara, 10, 188 ) != 0) )return false;
		if( (Type==6) && (MBattle_GetEquipExParam( pApp,pChara, 10, 188 ) != 0) )return false;
		return true;
	}
	
	/**
	 * This rebuilds the EquipExNum cache that MBattle_GetEquipExParam reads when Parts is 10.
	 * Table columns store index+1 with 0 meaning none, while Magic4 stores the index with -1
	 * meaning empty.
	 */
	void MBattle_SetEquipExNum( MAIN_STRUCT pApp, CHARA_DATA pChara ){
		int i,tmp,csv_max;
		for( i=0 ;i< 267;i++ ){		//クリアー
			pChara.EquipExNum[i] = 0;
		}
		for( i=0;i<6;i++ ){			//装備品から取得加算（最大３個）
			ITEM_INFO pItem;
			pItem = pChara.pEquip5[i];
			if( pItem != null ){
				tmp = MCsv_GetData( pApp,2,pItem.CsvID3,33 ) -1;	//csvでの－１が必要
				if( tmp>=0 )pChara.EquipExNum[tmp ]++;
				tmp = MCsv_GetData( pApp,2,pItem.CsvID3,34 ) -1;	//csvでの－１が必要
				if( tmp>=0 )pChara.EquipExNum[tmp ]++;
				tmp = MCsv_GetData( pApp,2,pItem.CsvID3,35 ) -1;	//csvでの－１が必要
				if( tmp>=0 )pChara.EquipExNum[tmp ]++;

				if( pItem.Magic4[0] != -1 || pItem.Magic4[1] != -1 || pItem.Magic4[2] != -1 ){	//マジック装備
					tmp = pItem.Magic4[0];
					if( tmp>=0 )pChara.EquipExNum[tmp ]++;
					tmp = pItem.Magic4[1];
					if( tmp>=0 )pChara.EquipExNum[tmp ]++;
					tmp = pItem.Magic4[2];
					if( tmp>=0 )pChara.EquipExNum[tmp ]++;
				}

			}
		}
		csv_max = MLib_Csv_GetNum( pApp, 10 );
		for( i=0;i<csv_max;i++ ){			//ステータス異常から取得
			if( MChara_CheckEqipChengeCheck( pApp, pChara,i ) ){
				tmp = MCsv_GetData( pApp,10,i,6 ) - 1;
				if( tmp >=0 )pChara.EquipExNum[tmp ]++;
			}
		}
	}

	int MBattle_GetEquipExParam( MAIN_STRUCT pApp, CHARA_DATA pChara, int Parts, int IParam ){//インデックス
		ITEM_INFO pItem;
		int i,tmp,ret,csv_max;
		ret =  0;
		if( Parts == 10 ){		//装備にかかわらず持っているスキルを数える事にする
			// Parts 10 reads the cache only, so it is stale until MBattle_SetEquipExNum runs
			// again.
			ret = pChara.EquipExNum[IParam];
		}else{
			// Any other Parts counts only that one equipment slot.
			for( i=0;i<6;i++ ){
				if( ( Parts==10 ) || (Parts==i) ){
					pItem = pChara.pEquip5[i];
					if( pItem != null ){
						if( (MCsv_GetData( pApp,2,pItem.CsvID3,33 ) -1) == IParam )ret++;
						if( (MCsv_GetData( pApp,2,pItem.CsvID3,34 ) -1) == IParam )ret++;
						if( (MCsv_GetData( pApp,2,pItem.CsvID3,35 ) -1) == IParam )ret++;

						if( pItem.Magic4[0] != -1 || pItem.Magic4[1] != -1 || pItem.Magic4[2] != -1 ){	//マジック装備
							tmp = pItem.Magic4[0];
							if( tmp == IParam )ret++;
							tmp = pItem.Magic4[1];
							if( tmp == IParam )ret++;
							tmp = pItem.Magic4[2];
							if( tmp == IParam )ret++;
						}
					}
				}
			}
			if( Parts==10 ){		//ステータス異常計算
				csv_max = MLib_Csv_GetNum( pApp, 10 );
				for( i=0;i<csv_max;i++ ){
					if( MChara_CheckEqipChengeCheck( pApp, pChara,i ) ){
						tmp = (MCsv_GetData( pApp,10,i,6 ) - 1);
						if( tmp == IParam )ret++;
					}
				}
			}
		}
		return ret;
	}

	


	int MBattle_GetItemExParam( MAIN_STRUCT pApp, ITEM_INFO pItem, int IParam ){//インデックス
		int i,tmp,ret;
		ret =  0;
		// Type8 6 items and items with a negative CsvID3 always count 0.
		if( pItem.Type8==6 )return ret;		//回復タイプは特殊効果が無い

		i = pItem.CsvID3;
		if( i<0 )return ret;				//CSVに無いアイテムは除外

		if( (MCsv_GetData( pApp,2,i,33 ) -1) == IParam )ret++;
		if( (MCsv_GetData( pApp,2,i,34 ) -1) == IParam )ret++;
		if( (MCsv_GetData( pApp,2,i,35 ) -1) == IParam )ret++;
		tmp = pItem.Magic4[0];
		if( tmp == IParam )ret++;
		tmp = pItem.Magic4[1];
		if( tmp == IParam )ret++;
		tmp = pItem.Magic4[2];
		if( tmp == IParam )ret++;

		return ret;
	}


}
