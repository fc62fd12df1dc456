package com.valdalin.merce_saga3;
import android.media.MediaPlayer;
import android.opengl.GLSurfaceView;

class MainRenderer extends GLSurfaceView
    implements GLSurfaceView.Renderer,
               MediaPlayer.OnCompletionListener
{
    //技の使用可否判定
    boolean MBattleSkill_CheckRange( MAIN_STRUCT pApp , CHARA_SKILL pSkill , int x , int y )
    {
    	boolean Flag=false;

    	//スキルが発動可能な場所か
    	MAP_DATA pMapData=Map_GetMapData(pApp,x,y);
    	// With no map data or a zero ChipLen or ChipRng, no skill can be used here.
    	if( pMapData==null || pMapData.ChipLen==0 || pMapData.ChipRng==0 ) return Flag;

    	// This ID list and its tile test must stay the same as the TarSrc 4 branch of
    	// MBattleSkill_CheckChara. They need an empty tile with NoTop not 1 and either no object
    	// or an object whose Resum[2] is nonzero.
    	if( pSkill.SkillID==162 || pSkill.SkillID==167 ||
    	    pSkill.SkillID==170 || pSkill.SkillID==173 ||
    	    pSkill.SkillID==175 || pSkill.SkillID==178 ||
    	    pSkill.SkillID==237 || pSkill.SkillID==279 || pSkill.SkillID==280 || pSkill.SkillID==281 )
    	{
			//キャラが存在しないか
			CHARA_DATA pChara=MBattle_GetCharaMap(pApp,pMapData);
			if( pChara==null )
			{
				if( pMapData.pUseChip2.NoTop!=1 )
				{
					if( pMapData.pObject3[0]==null || //オブジェクトが存在しないか
					   (pMapData.pObject3[0].Resum[2]!=0) )
					{
						Flag=true;
					}
				}
			}
    	}
    	else
    	if( pSkill.SkillID==69 || pSkill.SkillID==187 ||
    		pSkill.SkillID==191 || pSkill.SkillID==192 || pSkill.SkillID==201 )
    	{
    		Flag=true;
    	}
    	else
    	{
    		// The tile is not checked at all for the remaining skills; they need only a nonzero
    		// BAISRngMax.
    		if( pApp.pGame.BAISRngMax!=0 )//攻撃範囲が設定されているか
    		{
    			Flag=true;
    		}
    	}

		return Flag;
    }
    //技を使用するキャラのタイプ
    int MBattleSkill_GetCheckCharaType( MAIN_STRUCT pApp , CHARA_DATA pUse , CHARA_SKILL pSkill )
    {
    	int CheckType=-1;
		//技の効果範囲を調査
		int TarSrc=MCsv_GetData(pApp,4,pSkill.SkillID,5);
		switch( TarSrc )
		{
			case 0:
				// Type 0 and type 1 swap so the opposing side is checked; any other UType is kept.
				// A TarSrc outside 0 to 3 returns -1.
				if( pUse.UType==0 ) CheckType=1;
				else
				if( pUse.UType==1 ) CheckType=0;
				else CheckType=pUse.UType;
				break;
			case 1:
			case 2:
			case 3:
				CheckType=pUse.UType;
				break;
		}
		return CheckType;
    }
    //技の効果範囲かを判定
    boolean MBattleSkill_CheckChara( MAIN_STRUCT pApp , CHARA_DATA pUse , CHARA_SKILL pSkill , MAP_DATA pMap )
    {
    	boolean Flag=false;

		//キャラを取得
		CHARA_DATA pTarget=MBattle_GetCharaMap(pApp,pMap);
		//技の効果範囲を調査
		int TarSrc=MCsv_GetData(pApp,4,pSkill.SkillID,5);

		//例外処理
		if( TarSrc>=0 && TarSrc<=3 && (pTarget==null ||
			pTarget.BattleFlag==3 ||
			(pUse.UType==1 && pTarget.Status[47].TType!=0) ) )
		{
			return Flag;
		}
		else
		{
			// Only TarSrc 4 and 5 get here with no target check; TarSrc 0 to 3 arrive with a
			// target present whose BattleFlag is not 3. TarSrc 4 tests pTarget against null in
			// each branch that reads it.
			switch( TarSrc )
			{
				//敵対グループ
				case 0:
					if( pTarget.BattleFlag==2 ){ if( pUse.UType!=pTarget.UType ) Flag=true; }
					break;
				case 1://味方グループいずれか
					// Skill 131 accepts any target whose BattleFlag is not 3; other skills need
					// BattleFlag 2.
					if( (pSkill.SkillID==131)?
						(pTarget.BattleFlag!=3):(pTarget.BattleFlag==2) )
					{
						if( pUse.UType==pTarget.UType ) Flag=true;
					}
					break;
				case 2://味方グループいずれか（自分を除く）
					if( pUse.UType==pTarget.UType )
					{
						if( pUse!=pTarget )
						{
							// These four skills target only allies with BattleFlag 1 rather than
							// 2.
							if( (pSkill.SkillID==99  ||
								 pSkill.SkillID==117 ||
								 pSkill.SkillID==137 ||
								 pSkill.SkillID==228 )?
								(pTarget.BattleFlag==1):(pTarget.BattleFlag==2) )
							{
								Flag=true;
							}
						}
					}
					break;
				case 3://自分
					if( pTarget.BattleFlag==2 )
					{
						if( pUse==pTarget ) Flag=true;
					}
					break;
				case 4:
					// Same ID list and tile test as MBattleSkill_CheckRange; a change to one needs
					// the same change in the other.
					if( pSkill.SkillID==162 || pSkill.SkillID==167 ||
						pSkill.SkillID==170 || pSkill.SkillID==173 ||
						pSkill.SkillID==175 || pSkill.SkillID==178 ||
						pSkill.SkillID==237 || pSkill.SkillID==279 || pSkill.SkillID==280 || pSkill.SkillID==281 )
					{
						//キャラが存在しないか
						if( pTarget==null )
						{
							if( pMap.pUseChip2.NoTop!=1 )
							{
								if( pMap.pObject3[0]==null || //オブジェクトが存在しないか
								   (pMap.pObject3[0].Resum[2]!=0) )
								{
									Flag=true;
								}
							}
			            }
					}
					else
					if( pSkill.SkillID==69 )
					{
						if( pMap.pObject3[0]!=null && pMap.pObject3[0].Enable2!=0 && pMap.pObject3[0].Resum[3]!=0 ) Flag=true;
					}
					else
					if( pSkill.SkillID==187 )
					{
						if( pMap.pObject3[0]!=null && pMap.pObject3[0].Enable2!=0 && pMap.pObject3[0].ItemID4!=0xff && pMap.pObject3[0].Resum[3]!=0 ) Flag=true;
					}
					else
					if( pSkill.SkillID==191 || pSkill.SkillID==192 || pSkill.SkillID==201 )
					{
						if( pMap.pObject3[0]!=null && pMap.pObject3[0].Enable2!=0 && pMap.pObject3[0].ItemID4==0xff && pMap.pObject3[0].Resum[3]!=0 ) Flag=true;
					}
					else
					if( pSkill.SkillID==188 )
					{
						if( pMap.pObject3[0]!=null && pMap.pObject3[0].Enable2!=0 && pMap.pObject3[0].ID==0 ) Flag=true;
					}
					else
					if( pSkill.SkillID==168 )
					{
						if( pTarget!=null && pTarget.Status[73].TType!=0 && pTarget.Status[73].Param5==6 ) Flag=true;
					}
					else
					if( pSkill.SkillID==171 )
					{
						if( pTarget!=null && pTarget.Status[73].TType!=0 && pTarget.Status[73].Param5==4 ) Flag=true;
					}
					else
					if( pSkill.SkillID==179 )
					{
						if( pTarget!=null && pTarget.Status[73].TType!=0 && pTarget.Status[73].Param5==5 ) Flag=true;
					}
					break;
				case 5:
					if( pTarget.BattleFlag==2 ) Flag=true;
					break;
			}
		}
		return Flag;
    }
    //スキルパラメータの設定
    void MBattleSkill_SetOneSkill( MAIN_STRUCT pApp , CHARA_DATA pUse , CHARA_SKILL pSkill )
    {
    	if( pUse==null || pSkill==null ) return;

    	int Index,ID=pSkill.SkillID;
    	// The column moves with skill level: an SLv1 of 2 reads column 54.
    	int Param2=MCsv_GetData( pApp , 4 , pSkill.SkillID , pSkill.SLv1+52 );

    	if( ID==2 )
    	{
    		Index=79;
			pUse.Status[Index].TType=4;
			// The cast to short cuts off any table value outside the short range.
			pUse.Status[Index].Param5=(short)Param2;
		}
		else
		if( ID==10 || ID==97 )
		{
    		Index=80;
			pUse.Status[Index].TType=4;
			pUse.Status[Index].Param5=(short)Param2;
		}
		else
		if( ID==16 )
		{
    		Index=81;
			pUse.Status[Index].TType=4;
			pUse.Status[Index].Param5=75;
		}
		else
		if( ID==19 || ID==89 || ID==111 )
		{
    		Index=78;
			pUse.Status[Index].TType=4;
			pUse.Status[Index].Param5=100;
		}
		else
		if( ID==54 )
		{
    		Index=88;
			pUse.Status[Index].TType=4;
			pUse.Status[Index].Param5=(short)Param2;
		}
		else
		if( ID==70 || ID==195 )
		{
    		Index=82;
			pUse.Status[Index].TType=4;
			pUse.Status[Index].Param5=(short)Param2;
		}
		else
		if( ID==28 )
		{
    		Index=83;
			pUse.Status[Index].TType=4;
			pUse.Status[Index].Param5=100;
		}
		else
		if( ID==208 )
		{
    		Index=84;
			pUse.Status[Index].TType=4;
			pUse.Status[Index].Param5=(short)Param2;
		}
		else
		if( ID==207 )
		{
    		Index=85;
			pUse.Status[Index].TType=4;
			pUse.Status[Index].Param5=(short)Param2;
		}
		else
		if( ID==75 )
		{
    		Index=79;
			pUse.Status[Index].TType=4;
			pUse.Status[Index].Param5=(short)Param2;
		}
		else
		if( ID==85 )
		{
    		Index=80;
			pUse.Status[Index].TType=4;
			pUse.Status[Index].Param5=(short)Param2;
		}
		else
		if( ID==90 )
		{
    		Index=86;
			pUse.Status[Index].TType=4;
			pUse.Status[Index].Param5=(short)Param2;
		}
		else
		if( ID==30 )
		{
    		Index=87;
			pUse.Status[Index].TType=4;
			pUse.Status[Index].Param5=(short)Param2;
		}
    }
    //スキルによる効果のリセット
    void MBattleSkill_ResetOneSkill( CHARA_DATA pUse )
    {
    	if( pUse==null ) return;

    	// Clears exactly the slots 78 to 88 that MBattleSkill_SetOneSkill writes. Param5 is left
    	// as it was, so only TType marks a slot as active.
    	if( pUse.Status[78].TType!=0 ) pUse.Status[78].TType=0;
    	if( pUse.Status[79].TType!=0 ) pUse.Status[79].TType=0;
    	if( pUse.Status[80].TType!=0 ) pUse.Status[80].TType=0;
    	if( pUse.Status[81].TType!=0 ) pUse.Status[81].TType=0;
    	if( pUse.Status[82].TType!=0 ) pUse.Status[82].TType=0;
    	if( pUse.Status[83].TType!=0 ) pUse.Status[83].TType=0;
    	if( pUse.Status[84].TType!=0 ) pUse.Status[84].TType=0;
    	if( pUse.Status[85].TType!=0 ) pUse.Status[85].TType=0;
    	if( pUse.Status[86].TType!=0 ) pUse.Status[86].TType=0;
    	if( pUse.Status[87].TType!=0 ) pUse.Status[87].TType=0;
    	if( pUse.Status[88].TType!=0 ) pUse.Status[88].TType=0;
    }
    //スキルの実行回数のカウント
    void MBattleSkill_CountNumSkill( MAIN_STRUCT pApp , CHARA_DATA pUse , int Type )
    {
    	if( pUse!=null )
    	{
    		if( Type>=0 && Type<90 )
    		{
    			// Only TType 3 entries count down. The entry clears and the icon refreshes only
    			// when Turn lands exactly on 0.
    			if( pUse.Status[Type].TType==3 )
    			{
    				pUse.Status[Type].Turn--;
    				if( pUse.Status[Type].Turn==0 )
    				{
    					pUse.Status[Type].TType=0;
    					pUse.StatusFlag=1;
	                 	MBattle_SetStatusIcon(pApp,pUse);
    				}
    			}
    		}
    	}
    }
    //ダメージ計算のボーナスゲット
    int MBattleSkill_GetSkillBonus( MAIN_STRUCT pApp , CHARA_SKILL pSkill , boolean Rand )
    {
		int Param=MCsv_GetData( pApp , 4 , pSkill.SkillID , pSkill.SLv1+44 );
		return Param;
    }
    //スキルのダメージ計算
    int MBattleSkill_GetSkillDmg( MAIN_STRUCT pApp , CHARA_DATA pUse , CHARA_DATA pTarget , CHARA_SKILL pSkill , boolean Rand )
    {
    	int Dmg=0;

    	//スキルのパラメータを取得
    	int Param1=MCsv_GetData( pApp , 4 , pSkill.SkillID , pSkill.SLv1+44 );
    	int Param2=MCsv_GetData( pApp , 4 , pSkill.SkillID , pSkill.SLv1+52 );

    	// Every listed ID except 100 returns a negated value; 100 goes through the base attack
    	// formula. IDs not listed return 0.
    	switch( pSkill.SkillID )
    	{
    		case 23:
    			Dmg=-Param2;
    			break;
    		case 24:
    		case 125:
    			Dmg=-Param1;
    			break;
    		case 49:
    		case 92:
    		case 115:
    		case 117:
    		case 121:
    		case 221:
    			// A percentage of the target's parameter 0, with integer division: 500 with Param1
    			// 20 gives -100, and 7 with 10 gives 0.
    			Dmg=-((MChara_GetParam(pApp,pTarget,0)*Param1)/100);
    			break;
    		case 99:
    			Dmg=-Param1;
    			break;
    		case 100:
    		{
				int Bonus=MBattleSkill_GetSkillBonus(pApp,pSkill,Rand);
				Dmg=_MBattle_GetBaseDmgAtk(pApp,pUse,pTarget,pSkill,Bonus,Rand);
    		 	break;
    		}
    		case 122:
    			Dmg=-Param1;
    			break;
    		case 131:
    		case 137:
    			Dmg=-MChara_GetParam( pApp , pTarget , 0 );
    			break;
    		case 228:
    			Dmg=-Param1;
    			break;
    	}

    	return Dmg;
    }
}
