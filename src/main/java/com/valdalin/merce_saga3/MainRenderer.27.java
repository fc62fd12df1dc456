package com.valdalin.merce_saga3;
import android.media.MediaPlayer;
import android.opengl.GLSurfaceView;

class MainRenderer extends GLSurfaceView implements GLSurfaceView.Renderer, MediaPlayer.OnCompletionListener {

	// ---------------------------------------------------------------
	// Applies a skill's side effects to its target: status changes,
	// hate, item stealing, recalls and trap objects.
	// ---------------------------------------------------------------
	void MBattleSkill_SetSkillParam( MAIN_STRUCT pApp, CHARA_SKILL pSkill, CHARA_DATA pUse, CHARA_DATA pTarget, int Dmg, MAP_DATA pTargetMap, int Frame )
	{
		int	i, ID = pSkill.SkillID;
		// Param1 and Param2 come from per-level columns in table 4. With SLv1 = 3 they read
		// columns 47 and 55. The two runs start 8 apart, so they stay separate only while SLv1 is
		// below 8.
		int Param1 = MCsv_GetData( pApp, 4, pSkill.SkillID, pSkill.SLv1 + 44 );
		int Param2 = MCsv_GetData( pApp, 4, pSkill.SkillID, pSkill.SLv1 + 52 );
		// Each effect column is shifted down by one, so a cell holding 0 gives -1. That is the
		// same value the calls below pass literally when no effect column is used.
		int	Eft4_1 = MCsv_GetData( pApp, 4, pSkill.SkillID, 81 ) - 1;
		int	Eft4_2 = MCsv_GetData( pApp, 4, pSkill.SkillID, 82 ) - 1;
		int	Eft4_3 = MCsv_GetData( pApp, 4, pSkill.SkillID, 83 ) - 1;
		int	Eft4_4 = MCsv_GetData( pApp, 4, pSkill.SkillID, 84 ) - 1;
		int	Eft4_5 = MCsv_GetData( pApp, 4, pSkill.SkillID, 85 ) - 1;

		// A skill ID with no case here changes nothing. Only the cases that test Dmg depend on it;
		// the others apply even when the attack dealt no damage.
		switch( ID )
		{
			case    4:
			case   91:
			case   96:
				MBattle_SetStatusRes( pApp, pTarget, -1, 45, Param1, 3, 1 );
				MBattle_SetStatusRes( pApp, pTarget, -1, 46, Param2, 3, 1 );
				break;

			case    6:
			case   42:
			case   81:
			case  136:
			case  148:
			case  287:
				// only when the attack dealt damage
				if( Dmg > 0 )
				{
					// The chance comes from MBattle_GetStatePar with Param2 and a state column. It
					// is looked up only after the damage check has passed.
					pApp.BattleSkillSetSkillParamHit[0] = MBattle_GetStatePar( pApp, pTarget, Param2, 30 );
					if( rlEtc_CheckRandomPercent( pApp.System, pApp.BattleSkillSetSkillParamHit[0] ) )
					{
						// These timed states last SLv1*20 plus a base of 580, 460 or 340,
						// depending on the state. SLv1 = 2 gives 620, 500 or 380.
						MBattle_SetStatusRes( pApp, pTarget, Eft4_1, 1, 0, 5, pSkill.SLv1*20+580 );
					}
				}
				break;

			case    7:
			case   45:
				MBattle_SetStatusRes( pApp, pTarget, Eft4_1, 22, Param1, 1, 4 );
				break;

			case    8:
				pTarget.Hate += Param1;
				// Every skill in this method that changes Hate keeps it within 0 to 999.
				if( pTarget.Hate > 999 ) pTarget.Hate = 999;
				MBattle_SetStatusRes( pApp, pTarget, Eft4_1, 89, 0, 1, 1 );
				break;

			case   11:
			case   77:
				// only when the attack dealt damage
				if( Dmg > 0 && rlEtc_CheckRandomPercent( pApp.System, 45+Param2 ) )
				{
					MBattle_SetStatusRes( pApp, pTarget, Eft4_1, 14, Param2, 1, 4 );
				}
				break;

			case   13:
			case   17:
			case   68:
			case   86:
			case  204:
			case  234:
			case  305:
				// only when the attack dealt damage
				if( Dmg > 0 )
				{
					pApp.BattleSkillSetSkillParamHit[0] = MBattle_GetStatePar( pApp, pTarget, Param2, 34 );
					if( rlEtc_CheckRandomPercent( pApp.System, pApp.BattleSkillSetSkillParamHit[0] ) )
					{
						// Every path in this method that applies state 5 sets SnowManCheck just
						// before the call. A value left by an earlier skill therefore never
						// carries into it.
						pApp.pGame.SnowManCheck = 0;
						MBattle_SetStatusRes( pApp, pTarget, Eft4_1, 5, 0, 5, pSkill.SLv1*20+340 );
					}
				}
				break;

			case   14:
			case  135:
				MBattle_SetStatusRes( pApp, pTarget, -1, 50, Param2, 1, 1 );
				MBattle_SetStatusRes( pApp, pTarget, -1, 23, Param1, 1, 1 );
				break;

			case   15:
				// only when the attack dealt damage
				if( Dmg > 0 )
				{
					pApp.BattleSkillSetSkillParamHit[0] = MBattle_GetStatePar( pApp, pTarget, Param2, 36 );
					if( rlEtc_CheckRandomPercent( pApp.System, pApp.BattleSkillSetSkillParamHit[0] ) )
					{
						// HP is zeroed before MBattle_ResetStatus, the same order the other
						// instant-kill cases use. The display call passes no characters.
						pTarget.HpNow = 0;
						MBattle_ResetStatus( pApp, pTarget, false );
						MBattle_SetDmgParam( pApp, 2, 0, 8, null, null, Frame );
					}
				}
				break;

			case   18:
			case   94:
				MBattle_SetStatusRes( pApp, pTarget, Eft4_1, 19, Param1, 1, 4 );
				MBattle_SetStatusRes( pApp, pTarget, Eft4_2, 21, Param1, 1, 4 );
				break;


			case   21:
			case   58:
			case  112:
			case  124:
			case  218:
				{
					 // Param2 is the number of states cleared, counting up from state 0. Param2 =
					 // 3 clears states 0, 1 and 2. A value of 7 or more clears all seven, and 0 or
					 // less clears none.
					 if( Param2 >= 1 ) MBattle_SetStatus( pApp, pTarget, 0, 0, 0, 0 );
					 if( Param2 >= 2 ) MBattle_SetStatus( pApp, pTarget, 1, 0, 0, 0 );
					 if( Param2 >= 3 ) MBattle_SetStatus( pApp, pTarget, 2, 0, 0, 0 );
					 if( Param2 >= 4 ) MBattle_SetStatus( pApp, pTarget, 3, 0, 0, 0 );
					 if( Param2 >= 5 ) MBattle_SetStatus( pApp, pTarget, 4, 0, 0, 0 );
					 if( Param2 >= 6 ) MBattle_SetStatus( pApp, pTarget, 5, 0, 0, 0 );
					 if( Param2 >= 7 ) MBattle_SetStatus( pApp, pTarget, 6, 0, 0, 0 );
				}
				break;

			case   22:
			case   27:
				MBattle_SetStatusRes( pApp, pTarget, Eft4_1, 23, Param1, 1, 4 );
				break;

			case   23:
				MBattle_SetStatusRes( pApp, pTarget, Eft4_1, 9, Param1, 1, 4 );
				MBattle_SetStatusRes( pApp, pTarget, Eft4_2, 16, Param1, 1, 4 );
				MBattle_SetStatusRes( pApp, pTarget, Eft4_3, 22, Param1, 1, 4 );
				break;

			case   26:
				// only when the attack dealt damage
				if( Dmg > 0 )
				{
					pApp.BattleSkillSetSkillParamHit[0] = MBattle_GetStatePar( pApp, pTarget, Param2, 32 );
					if( rlEtc_CheckRandomPercent( pApp.System, pApp.BattleSkillSetSkillParamHit[0] ) )
					{
						MBattle_SetStatusRes( pApp, pTarget, Eft4_1, 3, 0, 5, pSkill.SLv1*20+460 );
					}
				}
				break;

			case   29:
				MBattle_SetStatusRes( pApp, pTarget, Eft4_1, 4, 0, 5, pSkill.SLv1*20+460 );
				break;

			case   32:
				MBattle_SetStatusRes( pApp, pTarget, Eft4_1, 33, Param1, 1, 4 );
				break;

			case   35:
			case  229:
				MBattle_SetStatusRes( pApp, pTarget, Eft4_1, 29, Param1, 1, 4 );
				break;

			case   36:
				MBattle_SetStatusRes( pApp, pTarget, Eft4_1, 10, Param1, 1, 4 );
				MBattle_SetStatusRes( pApp, pTarget, Eft4_2, 13, Param1, 1, 4 );
				MBattle_SetStatusRes( pApp, pTarget, -1, 43, Param2, 1, 4 );
				break;

			case   38:
			case  203:
			case  239:
				if( Dmg > 0 && rlEtc_CheckRandomPercent( pApp.System, Param2 ) )
				{
					// Knockback is skipped while the target's equipment parameter 252 is nonzero.
					if( MBattle_GetEquipExParam( pApp, pTarget, 10, 252 ) == 0 )
					{
						MBattle_KnockBack( pApp, pTarget, pUse, 1 );
					}
				}
				break;

			case   40:
			case  289:
				MBattle_SetStatusRes( pApp, pTarget, Eft4_1, 13, Param1, 1, 4 );
				break;

			case   41:
				// Besides damage, this knockback needs pUse.pEquip5[1] to be set. As in the other
				// knockback cases, a nonzero value 252 on the target's equipment blocks it.
				if( Dmg > 0 && pUse.pEquip5[1] != null )
				{
					if( rlEtc_CheckRandomPercent( pApp.System, Param2 ) )
					{
						if( MBattle_GetEquipExParam( pApp, pTarget, 10, 252 ) == 0 )
						{
							MBattle_KnockBack( pApp, pTarget, pUse, 1 );
						}
					}
				}
				break;

			case   43:
				MBattle_SetStatusRes( pApp, pTarget, Eft4_1, 22, Param1, 1, 4 );
				MBattle_SetStatusRes( pApp, pTarget, Eft4_2, 23, Param1, 1, 4 );
				break;

			case   44:
			case  189:
				// This uses a fixed 150 rather than Param1.
				MBattle_SetStatusRes( pApp, pTarget, Eft4_1, 27, 150, 1, 4 );
				break;

			case   46:
				MBattle_SetStatusRes( pApp, pTarget, Eft4_1, 31, Param1, 1, 4 );
				break;

			case   48:
				// The caster is recorded on the target, and the caster's CCsvID is passed as the
				// status parameter.
				pTarget.pKabaware = pUse;
				MBattle_SetStatusRes( pApp, pTarget, Eft4_1, 74, pUse.CCsvID, 1, 1 );
				break;

			case   50:
				MBattle_SetStatusRes( pApp, pTarget, -1, 44, Param1, 1, 1 );
				break;

			case   51:
				MBattle_SetStatusRes( pApp, pTarget, Eft4_1, 42, Param1, 1, 4 );
				break;

			case   55:
				MBattle_SetStatusRes( pApp, pTarget, Eft4_1, 32, Param1, 1, 4 );
				break;

			case   57:
			case   73:
			case  166:
			case  291:
				// only when the attack dealt damage
				if( Dmg > 0 )
				{
					pApp.BattleSkillSetSkillParamHit[0] = MBattle_GetStatePar( pApp, pTarget, Param2, 29 );
					if( rlEtc_CheckRandomPercent( pApp.System, pApp.BattleSkillSetSkillParamHit[0] ) )
					{
						MBattle_SetStatusRes( pApp, pTarget, Eft4_1, 0, 0, 5, pSkill.SLv1*20+580 );
					}
				}
				break;

			case   60:
			case  206:
			case  304:
				// only when the attack dealt damage
				if( Dmg > 0 )
				{
					pApp.BattleSkillSetSkillParamHit[0] = MBattle_GetStatePar( pApp, pTarget, Param2, 31 );
					if( rlEtc_CheckRandomPercent( pApp.System, pApp.BattleSkillSetSkillParamHit[0] ) )
					{
						MBattle_SetStatusRes( pApp, pTarget, Eft4_1, 2, 0, 5, pSkill.SLv1*20+580 );
					}
				}
				break;

			case   65:
				MBattle_SetStatusRes( pApp, pTarget, Eft4_1, 10, Param1, 1, 4 );
				MBattle_SetStatusRes( pApp, pTarget, Eft4_2, 13, Param1, 1, 4 );
				MBattle_SetStatusRes( pApp, pTarget, -1, 53, Param1, 1, 4 );
				break;

			case   66:
				MBattle_SetStatusRes( pApp, pTarget, Eft4_1, 35, Param1, 1, 4 );
				break;

			case   74:
			case  223:
				MBattle_SetStatusRes( pApp, pTarget, Eft4_1, 24, Param1, 1, 4 );
				break;

			case   79:
			case  177:
			case  211:
				MBattle_SetStatusRes( pApp, pTarget, -1, 47, Param1, 1, 1 );
				break;

			case   80:
			case  186:
				// only when the attack dealt damage
				if( Dmg > 0 && rlEtc_CheckRandomPercent( pApp.System, 45+Param2 ) )
				{
					MBattle_SetStatusRes( pApp, pTarget, Eft4_1, 11, Param2, 1, 4 );
				}
				break;

			case   93:
				MBattle_SetStatusRes( pApp, pTarget, Eft4_1, 13, Param1, 1, 4 );
				MBattle_SetStatusRes( pApp, pTarget, Eft4_2, 18, Param1, 1, 4 );
				break;

			case   95:
			case  193:
				if( rlEtc_CheckRandomPercent( pApp.System, 45+Param2 ) )
				{
					MBattle_SetStatusRes( pApp, pTarget, Eft4_1, 25, Param1, 1, 4 );
					// Hate rises by five times Param1 (Param1 = 40 adds 200), capped at 999. This
					// happens only when the roll succeeds.
					pTarget.Hate += Param1 * 5;
					if( pTarget.Hate > 999 ) pTarget.Hate = 999;
				}
				break;

			case   98:
				MBattle_SetStatusRes( pApp, pTarget, Eft4_1, 30, Param1, 1, 4 );
				break;

			case   99:
			case  117:
				MBattle_ResetStatus( pApp, pTarget, false );
				pTarget.BattleFlag = 2;
				MBattle_ChengeCharaMoveStateStop( pTarget, false );
				break;

			case  101:
				MBattle_SetStatusRes( pApp, pTarget, Eft4_1, 2, 0, 5, pSkill.SLv1*20+580 );
				pTarget.Hate += Param2 * 2;
				if( pTarget.Hate > 999 ) pTarget.Hate = 999;
				break;

			case  102:
			case  176:
			case  198:
			case  224:
				MBattle_SetStatusRes( pApp, pTarget, Eft4_1, 3, 0, 5, pSkill.SLv1*20+460 );
				break;

			case  103:
				MBattle_SetStatusRes( pApp, pTarget, Eft4_1, 28, Param1, 3, 1 );
				break;

			case  105:
				MBattle_SetStatusRes( pApp, pTarget, Eft4_1, 1, 0, 5, pSkill.SLv1*20+580 );
				MBattle_SetStatusRes( pApp, pTarget, Eft4_2, 37, Param1, 1, 4 );
				break;

			case  108:
				MBattle_SetStatusRes( pApp, pTarget, Eft4_1, 22, Param1, 1, 4 );
				MBattle_SetStatusRes( pApp, pTarget, Eft4_2, 20, Param2, 1, 4 );
				break;

			case  109:
			case  200:
				if( MBattle_GetEquipExParam( pApp, pTarget, 10, 252 ) == 0 )
				{
					MBattle_KnockBack( pApp, pTarget, pUse, 1 );
				}
				break;

			case  113:
				MBattle_SetStatusRes( pApp, pTarget, Eft4_1, 7, Param1, 1, 4 );
				break;

			case  114:
				MBattle_SetStatusRes( pApp, pTarget, Eft4_1, 12, Param1, 1, 4 );
				MBattle_SetStatusRes( pApp, pTarget, Eft4_2, 17, Param1, 1, 4 );
				break;

			case  118:
			case  214:
				// Lowering Hate is clamped at 0, matching the 999 cap used when raising it.
				pTarget.Hate -= Param1;
				if( pTarget.Hate < 0 ) pTarget.Hate = 0;
				MBattle_SetStatusRes( pApp, pTarget, Eft4_1, 89, 0, 1, 1 );
				break;

			case  119:
			case  219:
				MBattle_SetStatusRes( pApp, pTarget, Eft4_1, 38, Param1, 1, 4 );
				break;

			case  120:
			case  222:
				MBattle_SetStatusRes( pApp, pTarget, Eft4_1, 39, Param1, 1, 4 );
				break;

			case  123:
				MBattle_SetStatus( pApp, pTarget, 15, 0, 0, 0 );
				MBattle_SetStatus( pApp, pTarget, 8, 0, 0, 0 );
				MBattle_SetStatus( pApp, pTarget, 11, 0, 0, 0 );
				MBattle_SetStatus( pApp, pTarget, 14, 0, 0, 0 );
				MBattle_SetStatus( pApp, pTarget, 25, 0, 0, 0 );
				MBattle_SetStatus( pApp, pTarget, 37, 0, 0, 0 );
				MBattle_SetStatus( pApp, pTarget, 43, 0, 0, 0 );
				MBattle_SetStatus( pApp, pTarget, 40, 0, 0, 0 );
				MBattle_ChengeCharaMoveStateStop( pTarget, false );
				break;

			case  126:
				MBattle_SetStatusRes( pApp, pTarget, Eft4_1, 3, 0, 5, pSkill.SLv1*20+460 );
				MBattle_SetStatusRes( pApp, pTarget, Eft4_2, 7, Param1, 1, 4 );
				break;

			case  129:
			case  216:
				MBattle_SetStatusRes( pApp, pTarget, Eft4_1, 36, Param1, 1, 4 );
				break;

			case  130:
			case  225:
				MBattle_SetStatusRes( pApp, pTarget, Eft4_1, 41, Param1, 1, 4 );
				break;

			case  131:
				// Unlike 137 and 228, this acts only on a target whose BattleFlag is 1.
				if( pTarget.BattleFlag == 1 )
				{
					MBattle_ResetStatus( pApp, pTarget, false );
					pTarget.BattleFlag = 2;
					MBattle_ChengeCharaMoveStateStop( pTarget, false );
				}
				break;

			case  137:
			case  228:
				MBattle_ResetStatus( pApp, pTarget, false );
				pTarget.BattleFlag = 2;
				MBattle_ChengeCharaMoveStateStop( pTarget, false );
				break;

			case  142:
				MBattle_SetStatusRes( pApp, pTarget, Eft4_1, 54, Param1, 1, 4 );
				break;

			case  143:
			case  282:
				MBattle_SetStatusRes( pApp, pTarget, Eft4_1, 0, 0, 5, pSkill.SLv1*20+580 );
				break;

			case  146:
				MBattle_SetStatusRes( pApp, pTarget, Eft4_1, 2, 0, 5, pSkill.SLv1*20+580 );
				break;

			case  147:
				MBattle_SetStatusRes( pApp, pTarget, -1, 52, Param1, 1, 4 );
				break;

			case  151:
			case  310:
				MBattle_SetStatusRes( pApp, pTarget, Eft4_1, 8, Param1, 1, 4 );
				break;

			case  152:
			case  313:
				// For 313 this break leaves the whole switch, so nothing is cleared when the hit
				// did no damage. Skill 152 always clears.
				if( ID == 313 )
				{
					// only when the attack dealt damage
					if( Dmg <= 0 ) break;
				}

				MBattle_SetStatus( pApp, pTarget, 21, 0, 0, 0 );
				MBattle_SetStatus( pApp, pTarget, 20, 0, 0, 0 );
				MBattle_SetStatus( pApp, pTarget, 19, 0, 0, 0 );
				MBattle_SetStatus( pApp, pTarget, 15, 0, 0, 0 );
				MBattle_SetStatus( pApp, pTarget, 7, 0, 0, 0 );
				MBattle_SetStatus( pApp, pTarget, 8, 0, 0, 0 );
				MBattle_SetStatus( pApp, pTarget, 9, 0, 0, 0 );
				MBattle_SetStatus( pApp, pTarget, 10, 0, 0, 0 );
				MBattle_SetStatus( pApp, pTarget, 11, 0, 0, 0 );
				MBattle_SetStatus( pApp, pTarget, 12, 0, 0, 0 );
				MBattle_SetStatus( pApp, pTarget, 13, 0, 0, 0 );
				MBattle_SetStatus( pApp, pTarget, 14, 0, 0, 0 );
				MBattle_SetStatus( pApp, pTarget, 16, 0, 0, 0 );
				MBattle_SetStatus( pApp, pTarget, 17, 0, 0, 0 );
				MBattle_SetStatus( pApp, pTarget, 18, 0, 0, 0 );
				MBattle_SetStatus( pApp, pTarget, 22, 0, 0, 0 );
				MBattle_SetStatus( pApp, pTarget, 23, 0, 0, 0 );
				MBattle_SetStatus( pApp, pTarget, 24, 0, 0, 0 );
				MBattle_SetStatus( pApp, pTarget, 25, 0, 0, 0 );
				MBattle_SetStatus( pApp, pTarget, 26, 0, 0, 0 );
				MBattle_SetStatus( pApp, pTarget, 29, 0, 0, 0 );
				MBattle_SetStatus( pApp, pTarget, 33, 0, 0, 0 );
				MBattle_SetStatus( pApp, pTarget, 34, 0, 0, 0 );
				MBattle_SetStatus( pApp, pTarget, 37, 0, 0, 0 );
				MBattle_SetStatus( pApp, pTarget, 42, 0, 0, 0 );
				MBattle_SetStatus( pApp, pTarget, 43, 0, 0, 0 );
				MBattle_SetStatus( pApp, pTarget, 48, 0, 0, 0 );
				MBattle_SetStatus( pApp, pTarget, 49, 0, 0, 0 );
				MBattle_SetStatus( pApp, pTarget, 51, 0, 0, 0 );
				MBattle_SetStatus( pApp, pTarget, 52, 0, 0, 0 );
				MBattle_SetStatus( pApp, pTarget, 30, 0, 0, 0 );
				MBattle_SetStatus( pApp, pTarget, 31, 0, 0, 0 );
				MBattle_SetStatus( pApp, pTarget, 32, 0, 0, 0 );
				MBattle_SetStatus( pApp, pTarget, 53, 0, 0, 0 );
				MBattle_SetStatus( pApp, pTarget, 35, 0, 0, 0 );
				MBattle_SetStatus( pApp, pTarget, 38, 0, 0, 0 );
				MBattle_SetStatus( pApp, pTarget, 39, 0, 0, 0 );
				MBattle_SetStatus( pApp, pTarget, 36, 0, 0, 0 );
				MBattle_SetStatus( pApp, pTarget, 41, 0, 0, 0 );
				MBattle_SetStatus( pApp, pTarget, 40, 0, 0, 0 );
				MBattle_SetStatus( pApp, pTarget, 62, 0, 0, 0 );
				MBattle_SetStatus( pApp, pTarget, 63, 0, 0, 0 );
				MBattle_SetStatus( pApp, pTarget, 64, 0, 0, 0 );
				MBattle_SetStatus( pApp, pTarget, 65, 0, 0, 0 );
				MBattle_SetStatus( pApp, pTarget, 66, 0, 0, 0 );
				MBattle_SetStatus( pApp, pTarget, 67, 0, 0, 0 );
				MBattle_SetStatus( pApp, pTarget, 68, 0, 0, 0 );
				MBattle_SetStatus( pApp, pTarget, 69, 0, 0, 0 );
				MBattle_SetStatus( pApp, pTarget, 70, 0, 0, 0 );
				MBattle_SetStatus( pApp, pTarget, 54, 0, 0, 0 );

				MBattle_ChengeCharaMoveStateStop( pTarget, false );

				// clamp HP to the (possibly lowered) maximum
				i = MChara_GetParam( pApp, pTarget, 0 );
				if( pTarget.HpNow > i ) pTarget.HpNow = i;
				// This runs after the clamp. When status 73 is active and its Param5 is anything
				// but 6, the target drops to 0 HP and its statuses are reset.
				if( pTarget.Status[73].TType != 0 )
				{
					if( pTarget.Status[73].Param5 != 6 )
					{
						pTarget.HpNow = 0;
						MBattle_ResetStatus( pApp, pTarget, false );
					}
				}
				break;

			case  153:
			case  197:
			case  235:
				MBattle_SetStatusRes( pApp, pTarget, Eft4_1, 4, 0, 5, pSkill.SLv1*20+460 );
				break;

			case  158:
			case  284:
				MBattle_SetStatusRes( pApp, pTarget, Eft4_1, 6, 0, 5, pSkill.SLv1*20+340 );
				break;

			case  161:
			case  233:
			case  285:
			case  295:
			case  299:
				if( ID == 233 || ID == 299 )
				{
					// no effect on enemies whose type column (7) is 3
					if( pTarget.UType == 1 && MCsv_GetData( pApp, 7, pTarget.CCsvID, 7 ) == 3 )
					{
						break;
					}
				}

				// Only 233 and 299 set the flag to 1. The other IDs in this group reset it to 0
				// before the same state 5 call.
				if( ID == 233 || ID == 299 )	pApp.pGame.SnowManCheck = 1;
				else							pApp.pGame.SnowManCheck = 0;

				MBattle_SetStatusRes( pApp, pTarget, Eft4_1, 5, 0, 5, pSkill.SLv1*20+340 );
				break;

			case  162:
				// Recall skills give the status to the caster pUse, not to pTarget. Here the last
				// argument is Param1 times 10, so Param1 = 3 passes 30.
				MChara_SetRecall( pApp, pUse, pTargetMap.x, pTargetMap.y, Param2, pUse.Lv, 1, Param1*10 );
				MBattle_SetStatus( pApp, pUse, 56, 0, 1, 4 );
				break;

			case  163:
				MBattle_SetStatusRes( pApp, pTarget, -1, 51, Param1, 1, 4 );
				break;

			case  164:
			case  217:
			case  301:
				MBattle_SetStatusRes( pApp, pTarget, Eft4_1, 48, Param1, 1, 4 );
				break;

			case  165:
				MBattle_SetStatusRes( pApp, pTarget, Eft4_1, 34, Param1, 1, 4 );
				break;

			case  167:
				MChara_SetRecall( pApp, pUse, pTargetMap.x, pTargetMap.y, Param2, pUse.Lv, 6, Param1 );
				MBattle_SetStatus( pApp, pUse, 61, 0, 2, 1 );
				break;

			case  168:
			case  171:
			case  179:
				// This kill has no chance roll and no damage check.
				pTarget.HpNow = 0;
				MBattle_ResetStatus( pApp, pTarget, false );
				break;

			case  169:
				MBattle_SetStatusRes( pApp, pTarget, Eft4_1, 16, Param1, 1, 4 );
				break;

			case  170:
				// The recall adds the current BPSList_Select to Param2, so Param2 = 5 with
				// selection 2 gives 7. The last argument is Param1 - 1.
				MChara_SetRecall( pApp, pUse, pTargetMap.x, pTargetMap.y, Param2+pApp.pSeq.BPSList_Select, pUse.Lv, 4, Param1-1 );
				MBattle_SetStatus( pApp, pUse, 59, 0, 2, 1 );
				break;

			case  173:
				MChara_SetRecall( pApp, pUse, pTargetMap.x, pTargetMap.y, Param2, pUse.Lv, 3, Param1 );
				MBattle_SetStatus( pApp, pUse, 58, 0, 1, 4 );
				break;

			case  178:
				MChara_SetRecall( pApp, pUse, pTargetMap.x, pTargetMap.y, Param2+pApp.pSeq.BPSList_Select, pUse.Lv, 5, Param1-1 );
				MBattle_SetStatus( pApp, pUse, 60, 0, 2, 1 );
				break;

			case  182:
			case  286:
				pTarget.HpNow = 0;
				MBattle_ResetStatus( pApp, pTarget, false );
				break;

			case  183:
				// work out the hit rate of each state first
				pApp.BattleSkillSetSkillParamHit[0] = MBattle_GetHitStateOne( pApp, pUse, pTarget, pSkill, 29 );
				pApp.BattleSkillSetSkillParamHit[1] = MBattle_GetHitStateOne( pApp, pUse, pTarget, pSkill, 30 );
				pApp.BattleSkillSetSkillParamHit[2] = MBattle_GetHitStateOne( pApp, pUse, pTarget, pSkill, 31 );
				pApp.BattleSkillSetSkillParamHit[3] = MBattle_GetHitStateOne( pApp, pUse, pTarget, pSkill, 32 );
				pApp.BattleSkillSetSkillParamHit[4] = MBattle_GetHitStateOne( pApp, pUse, pTarget, pSkill, 34 );

				if( rlEtc_CheckRandomPercent( pApp.System, pApp.BattleSkillSetSkillParamHit[0] ) )	MBattle_SetStatusRes( pApp, pTarget, Eft4_1, 0, 0, 5, pSkill.SLv1*20+580 );
				if( rlEtc_CheckRandomPercent( pApp.System, pApp.BattleSkillSetSkillParamHit[1] ) )	MBattle_SetStatusRes( pApp, pTarget, Eft4_2, 1, 0, 5, pSkill.SLv1*20+580 );
				if( rlEtc_CheckRandomPercent( pApp.System, pApp.BattleSkillSetSkillParamHit[2] ) )	MBattle_SetStatusRes( pApp, pTarget, Eft4_3, 2, 0, 5, pSkill.SLv1*20+580 );
				if( rlEtc_CheckRandomPercent( pApp.System, pApp.BattleSkillSetSkillParamHit[3] ) )	MBattle_SetStatusRes( pApp, pTarget, Eft4_4, 3, 0, 5, pSkill.SLv1*20+460 );
				if( rlEtc_CheckRandomPercent( pApp.System, pApp.BattleSkillSetSkillParamHit[4] ) )
				{
					pApp.pGame.SnowManCheck = 0;
					MBattle_SetStatusRes( pApp, pTarget, Eft4_5, 5, 0, 5, pSkill.SLv1*20+340 );
				}

				// When Btl_StateMax is 0, state 0 is applied without a roll, on top of whatever
				// the five rolls applied.
				if( pApp.pSeq.Btl_StateMax == 0 )	MBattle_SetStatusRes( pApp, pTarget, Eft4_1, 0, 0, 5, pSkill.SLv1*20+580 );
				break;

			case  184:
				// only when the attack dealt damage
				if( Dmg > 0 )
				{
					pApp.BattleSkillSetSkillParamHit[0] = MBattle_GetStatePar( pApp, pTarget, Param2, 35 );
					if( rlEtc_CheckRandomPercent( pApp.System, pApp.BattleSkillSetSkillParamHit[0] ) )
					{
						MBattle_SetStatusRes( pApp, pTarget, Eft4_1, 6, 0, 5, pSkill.SLv1*20+340 );
					}
				}
				break;

			case  185:
			case  210:
				if( ID == 210 && Dmg == 0 ) break;
				// The test subtracts Dmg from HpNow itself, so HpNow is treated as not yet reduced
				// by this hit. Skill 210 steals only on nonzero damage and only if the target
				// survives the hit.
				if( ID == 210 && pTarget.HpNow - Dmg <= 0 ) break;
				if( pTarget.DItemID[2] < 0 )
				{
					// target has nothing to steal
					pApp.pSeq.BPSkill_NoItem = rlSys_GetTime( pApp.System );
					pApp.pSeq.BPSkill_NameDraw = 0;
				}
				else
				{
					// The bonus goes into this local Param2 before the rate is computed, so it is
					// scaled by the column 75 term rather than added as a flat 25.
					if( MBattle_GetEquipExParam( pApp, pUse, 10, 261 ) != 0 ) Param2 += 25;

					// The steal chance is a percent, truncated by integer division. A column 75
					// value of 50 with Param2 = 40 gives 150*40/100 = 60. If the equipment bonus
					// raised Param2 to 65, it gives 97.
					pApp.BattleSkillSetSkillParamHit[0] = (200 - MCsv_GetData( pApp, 7, pTarget.CCsvID, 75 ) ) * Param2 / 100;
					if( rlEtc_CheckRandomPercent( pApp.System, pApp.BattleSkillSetSkillParamHit[0] ) )
					{
						// success
						pApp.BattleSkillSetSkillParamGetItem.Type8 = -1;
						pApp.BattleSkillSetSkillParamGetItem.Num3 = 0;
						pApp.BattleSkillSetSkillParamGetItem.CsvID3 = (short)pTarget.DItemID[2];
						pApp.BattleSkillSetSkillParamGetItem.Magic4[0] = -1;
						pApp.BattleSkillSetSkillParamGetItem.Magic4[1] = -1;
						pApp.BattleSkillSetSkillParamGetItem.Magic4[2] = -1;

						if( pTarget.DItemType[2] == 1 ) pApp.BattleSkillSetSkillParamGetItem.Type8 = 6;

						if( pTarget.DItemType[2] == 2 )
						{
							// item type from its category
							i = MCsv_GetData( pApp, 2, pApp.BattleSkillSetSkillParamGetItem.CsvID3, 1 );
							pApp.BattleSkillSetSkillParamGetItem.Type8 = 0;
							if( i == 12 ) pApp.BattleSkillSetSkillParamGetItem.Type8 = 1;
							if( i == 13 ) pApp.BattleSkillSetSkillParamGetItem.Type8 = 2;
							if( i == 14 ) pApp.BattleSkillSetSkillParamGetItem.Type8 = 3;
							if( i == 15 ) pApp.BattleSkillSetSkillParamGetItem.Type8 = 4;
							if( i == 16 ) pApp.BattleSkillSetSkillParamGetItem.Type8 = 5;
						}

						// The slot is emptied before the item is handed over. A later steal on the
						// same target then finds DItemID[2] < 0 and takes the no-item path.
						pTarget.DItemID[2] = -1;
						MItemSeq_Get( pApp, 0, pApp.BattleSkillSetSkillParamGetItem, 1 );
					}
					else
					{
						// On a failed roll this display is queued 7 frames after Frame.
						MBattle_SetDmgParam( pApp, 0, 0, 4, pTarget, pUse, Frame + 7 );
					}
				}

				break;


			case  188:
				// The trap sequence starts only when the first object exists and is enabled. The
				// effect loads only if a file ID of 0 or more is found for the caster's direction.
				if( pTargetMap.pObject3[0] != null && pTargetMap.pObject3[0].Enable2 != 0 )
				{
					pApp.pSeq.BMPlaye_pChara = pUse;
					pApp.pSeq.BPObject_pMap = pTargetMap;
					pApp.pSeq.BPObject_TrapNone = 1;
					Seq_Set( pApp, 523, 0 );
					i = MEffect_GetEffectFileID( pApp, Eft4_1, pUse.Direct );
					if( i >= 0 ) MEffect_LoadSetPos( pApp, 0, i, true, pTargetMap.x, pTargetMap.y, 0, true, -1, false );
				}
				break;

			case  190:
				MBattle_SetStatusRes( pApp, pTarget, Eft4_1, 23, Param1, 1, 4 );
				break;

			case  192:
				pTargetMap.pObject3[0].Enable2 = 0;
				break;

			case  196:
				MBattle_SetStatusRes( pApp, pTarget, Eft4_1, 26, Param1, 1, 4 );
				break;

			case  199:
				MBattle_SetStatusRes( pApp, pTarget, Eft4_1, 2, 0, 5, pSkill.SLv1*20+580 );
				if( rlEtc_CheckRandomPercent( pApp.System, Param2 ) )
				{
					MBattle_SetStatusRes( pApp, pTarget, Eft4_2, 40, Param1, 1, 4 );
				}
				break;

			case  201:
				{
					// item obtained from the trap object
					ITEM_INFO GetItem = new ITEM_INFO();
					GetItem.CsvID3 = 0;
					// Trap3 values 0 to 9 map to the same item ID. Any other value leaves CsvID3
					// at 0.
					if( pTargetMap.pObject3[0].Trap3 == 0 ) GetItem.CsvID3 = 0;
					if( pTargetMap.pObject3[0].Trap3 == 1 ) GetItem.CsvID3 = 1;
					if( pTargetMap.pObject3[0].Trap3 == 2 ) GetItem.CsvID3 = 2;
					if( pTargetMap.pObject3[0].Trap3 == 3 ) GetItem.CsvID3 = 3;
					if( pTargetMap.pObject3[0].Trap3 == 4 ) GetItem.CsvID3 = 4;
					if( pTargetMap.pObject3[0].Trap3 == 5 ) GetItem.CsvID3 = 5;
					if( pTargetMap.pObject3[0].Trap3 == 6 ) GetItem.CsvID3 = 6;
					if( pTargetMap.pObject3[0].Trap3 == 7 ) GetItem.CsvID3 = 7;
					if( pTargetMap.pObject3[0].Trap3 == 8 ) GetItem.CsvID3 = 8;
					if( pTargetMap.pObject3[0].Trap3 == 9 ) GetItem.CsvID3 = 9;

					GetItem.Type8 = 6;
					GetItem.Num3 = 0;
					GetItem.Magic4[0] = -1;
					GetItem.Magic4[1] = -1;
					GetItem.Magic4[2] = -1;

					MItemSeq_Get( pApp, 0, GetItem, 1 );
					// The object is disabled only after MItemSeq_Get has run.
					pTargetMap.pObject3[0].Enable2 = 0;
				}
				break;

			case  209:
				// only when the attack dealt damage
				if( Dmg > 0 )
				{
					pApp.BattleSkillSetSkillParamHit[0] = MBattle_GetStatePar( pApp, pTarget, Param2, 33 );
					if( rlEtc_CheckRandomPercent( pApp.System, pApp.BattleSkillSetSkillParamHit[0] ) )
					{
						MBattle_SetStatusRes( pApp, pTarget, Eft4_1, 4, 0, 5, pSkill.SLv1*20+460 );
					}
				}
				break;

			case  226:
				MBattle_SetStatusRes( pApp, pTarget, Eft4_1, 1, 0, 5, pSkill.SLv1*20+580 );
				pApp.pGame.SnowManCheck = 0;
				MBattle_SetStatusRes( pApp, pTarget, Eft4_2, 5, 0, 5, pSkill.SLv1*20+340 );
				break;

			case  232:
				MBattle_SetStatusRes( pApp, pTarget, Eft4_1, 49, Param2, 1, 4 );
				break;

			case  236:
				MBattle_SetStatusRes( pApp, pTarget, Eft4_1, 20, Param1, 1, 4 );
				break;

			case  237:
				MChara_SetRecall( pApp, pUse, pTargetMap.x, pTargetMap.y, Param2, pUse.Lv, 2, Param1 );
				MBattle_SetStatus( pApp, pUse, 57, 0, 1, 4 );
				break;

			case  238:
				{
					// Unlike the other skills that use column 30, this one rolls even when the
					// attack dealt no damage.
					pApp.BattleSkillSetSkillParamHit[0] = MBattle_GetStatePar( pApp, pTarget, Param2, 30 );
					if( rlEtc_CheckRandomPercent( pApp.System, pApp.BattleSkillSetSkillParamHit[0] ) )
					{
						MBattle_SetStatusRes( pApp, pTarget, Eft4_1, 1, 0, 5, pSkill.SLv1*20+580 );
					}
				}
				break;

			case  279:
			case  280:
			case  281:
				// Enemy recall passes Param1 and Param2 through unchanged.
				MEnemy_SetRecall( pApp, pUse, pTargetMap.x, pTargetMap.y, Param1, Param2 );
				break;

			case  288:
				MBattle_SetStatusRes( pApp, pTarget, Eft4_1, 49, Param1, 1, 4 );
				break;

			case  294:
				// only when the attack dealt damage
				if( Dmg > 0 )
				{
					pApp.BattleSkillSetSkillParamHit[0] = MBattle_GetStatePar( pApp, pTarget, Param2, 29 );
					pApp.BattleSkillSetSkillParamHit[1] = MBattle_GetStatePar( pApp, pTarget, Param2, 33 );
					// Both rates are looked up before rolling. The two states are rolled on their
					// own, so either, both or neither may apply.
					if( rlEtc_CheckRandomPercent( pApp.System, pApp.BattleSkillSetSkillParamHit[0] ) )
					{
						MBattle_SetStatusRes( pApp, pTarget, Eft4_1, 0, 0, 5, pSkill.SLv1*20+580 );
					}
					if( rlEtc_CheckRandomPercent( pApp.System, pApp.BattleSkillSetSkillParamHit[1] ) )
					{
						MBattle_SetStatusRes( pApp, pTarget, Eft4_2, 4, 0, 5, pSkill.SLv1*20+460 );
					}
				}
				break;

			case  296:
				// only when the attack dealt damage
				if( Dmg > 0 )
				{
					if( rlEtc_CheckRandomPercent( pApp.System, 45+Param2 ) )
					{
						MBattle_SetStatusRes( pApp, pTarget, Eft4_1, 11, Param2, 1, 4 );
					}
					if( rlEtc_CheckRandomPercent( pApp.System, 45+Param2 ) )
					{
						MBattle_SetStatusRes( pApp, pTarget, Eft4_2, 14, Param2, 1, 4 );
					}
				}
				break;

			case  297:
				// only when the attack dealt damage
				if( Dmg > 0 && rlEtc_CheckRandomPercent( pApp.System, 45+Param2 ) )
				{
					MBattle_SetStatusRes( pApp, pTarget, Eft4_1, 15, Param2, 1, 4 );
				}
				break;

			case  300:
				// This clears states 0 to 6, then the same set that case 123 clears.
				MBattle_SetStatus( pApp, pTarget, 0, 0, 0, 0 );
				MBattle_SetStatus( pApp, pTarget, 1, 0, 0, 0 );
				MBattle_SetStatus( pApp, pTarget, 2, 0, 0, 0 );
				MBattle_SetStatus( pApp, pTarget, 3, 0, 0, 0 );
				MBattle_SetStatus( pApp, pTarget, 4, 0, 0, 0 );
				MBattle_SetStatus( pApp, pTarget, 5, 0, 0, 0 );
				MBattle_SetStatus( pApp, pTarget, 6, 0, 0, 0 );
				MBattle_SetStatus( pApp, pTarget, 15, 0, 0, 0 );
				MBattle_SetStatus( pApp, pTarget, 8, 0, 0, 0 );
				MBattle_SetStatus( pApp, pTarget, 11, 0, 0, 0 );
				MBattle_SetStatus( pApp, pTarget, 14, 0, 0, 0 );
				MBattle_SetStatus( pApp, pTarget, 25, 0, 0, 0 );
				MBattle_SetStatus( pApp, pTarget, 37, 0, 0, 0 );
				MBattle_SetStatus( pApp, pTarget, 43, 0, 0, 0 );
				MBattle_SetStatus( pApp, pTarget, 40, 0, 0, 0 );
				MBattle_ChengeCharaMoveStateStop( pTarget, false );
				break;

			case  302:
				MBattle_SetStatusRes( pApp, pTarget, Eft4_1, 42, Param1, 1, 4 );
				break;

			case  303:
				// only when the attack dealt damage
				if( Dmg > 0 && rlEtc_CheckRandomPercent( pApp.System, 25+Param2 ) )
				{
					MBattle_SetStatusRes( pApp, pTarget, Eft4_1, 14, Param2, 1, 4 );
				}
				break;

			case  308:
				MBattle_SetStatusRes( pApp, pTarget, Eft4_1, 48, Param1, 1, 4 );
				MBattle_SetStatusRes( pApp, pTarget, Eft4_2, 49, Param2, 1, 4 );
				break;
		}
	}
}
