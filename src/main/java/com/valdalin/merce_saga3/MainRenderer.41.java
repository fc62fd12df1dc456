package com.valdalin.merce_saga3;
import android.media.MediaPlayer;
import android.opengl.GLSurfaceView;

class MainRenderer extends GLSurfaceView implements GLSurfaceView.Renderer
                                                , MediaPlayer.OnCompletionListener{

	void MItem_GetMagicItem(MAIN_STRUCT pApp,int EnemyLv, ITEM_INFO pMagic )
	{
		int Cate,i,MagicListNum,MagicList2Num,Rnd,Stage;
		int Asi,tmp,num,Slot,Param,EqipRank,MagicBase;
		
		Stage = MCsv_GetData(pApp,8,pApp.pGame.StageNow-1,17);
		MagicListNum =0;
		for(i=0;i<1024;i++)
		{
			Cate = MCsv_GetData(pApp,2,i,0);
			if(Cate == -1 || Cate == 1) continue;			// 装備していない品物。
				
			EqipRank = MCsv_GetData(pApp,2,i,54);		// エリア制限はある？
			// Base items whose area rank is above the current stage's column-17 value are
			// excluded.
			if(EqipRank > Stage) continue;				// エリア以上の武器はエリア入手不可能！
			pApp.ItemGetMagicItemList1[MagicListNum] = i;
			MagicListNum ++;
		}
		// アイテムを決定
		Rnd = rlEtc_GetRandAbs(pApp.System) % MagicListNum;
		// From here Cate is column 1 of table 2, which picks Type8: 12..16 map to 1..5 and
		// anything else stays 0.
		MagicBase = pApp.ItemGetMagicItemList1[Rnd];Cate = MCsv_GetData(pApp,2,MagicBase,1);
			
			
		//  付加数決定
		pApp.ItemGetMagicItemPar[2] = EnemyLv/5 + 1;			
		// Slot thresholds on a 0..99 roll. EnemyLv 20 gives Par[2]=5 and Par[1]=5+10+1=16, so 3
		// slots on 0..4, 2 slots on 5..15 and 1 slot otherwise.
		pApp.ItemGetMagicItemPar[1] = pApp.ItemGetMagicItemPar[2] + EnemyLv/2 + 1;	// 華麗アイテムの割合
		Slot = 1;
		Rnd = rlEtc_GetRandAbs(pApp.System)  % 100;
		if( Rnd < pApp.ItemGetMagicItemPar[2] )		Slot = 3;
		else if( Rnd < pApp.ItemGetMagicItemPar[1] )	Slot = 2;
			
		// 付加把握
		MagicListNum =0;
		// Candidate enchants must allow this category: column 3 for Cate below 12, columns 4..8
		// for Cate 12..16. Rows with 255 in column 0 are never used.
		for(i=0;i<MLib_Csv_GetNum(pApp,3);i++)
		{
			if(Cate == 12 &&  MCsv_GetData(pApp,3,i,4) == 0) continue;	// 装備カテゴリー	
			if(Cate == 13 &&  MCsv_GetData(pApp,3,i,5) == 0) continue;	// 装備カテゴリー
			if(Cate == 14 &&  MCsv_GetData(pApp,3,i,6) == 0) continue;	// 装備カテゴリー
			if(Cate == 15 &&  MCsv_GetData(pApp,3,i,7) == 0) continue;	// 装備カテゴリー
			if(Cate == 16 &&  MCsv_GetData(pApp,3,i,8) == 0) continue;	// 装備カテゴリー
			if(Cate <12 &&  MCsv_GetData(pApp,3,i,3) == 0)  continue;	// 武器・アクセ用
			if(MCsv_GetData(pApp,3,i,0) == 255) continue;				// ダミー
			// Negative enchants get Stage*3 subtracted from their chance, so they become rarer in
			// later stages.
			Asi =0;if(MCsv_GetData(pApp,3,i,2) < 0) Asi = Stage * 3;
			// Chance of offering this enchant is about (EqipRank+1)% against a 0..99 roll. Values
			// above 80 fold back down: col 0 = 100 with EnemyLv 20 gives 48 (49%), while a raw 100
			// becomes 60.
			EqipRank = 128 - MCsv_GetData(pApp,3,i,0) + EnemyLv - Asi;
			if(EqipRank > 80) EqipRank = 80 - (EqipRank-80);		// 浮動幅補正
			Rnd = rlEtc_GetRandAbs(pApp.System)  % 100;
			if(EqipRank >= Rnd )
			{
				pApp.ItemGetMagicItemList1[MagicListNum] = i;MagicListNum ++;
			}
		}
		pMagic.CsvID3 = (short)MagicBase;pMagic.Num3 = 0;pMagic.Type8 = 0;
		if(Cate == 12) pMagic.Type8 = 1;			// 装備カテゴリー	
		if(Cate == 13) pMagic.Type8 = 2;			// 装備カテゴリー
		if(Cate == 14) pMagic.Type8 = 3;			// 装備カテゴリー
		if(Cate == 15) pMagic.Type8 = 4;			// 装備カテゴリー
		if(Cate == 16) pMagic.Type8 = 5;			// 装備カテゴリー
		pMagic.Magic4[0] = -1;
		pMagic.Magic4[1] = -1;
		pMagic.Magic4[2] = -1;
			
		// 付加決定
		tmp=0;num=0;
		Rnd = rlEtc_GetRandAbs(pApp.System)  % MagicListNum;
		for(i=0;i<Slot;i++)
		{
			while(true)
			{
				// List1 holds no -1 entries at the top of each pass, because it is built or
				// compacted just before, so this normally breaks at once.
				if(pApp.ItemGetMagicItemList1[Rnd]!=-1) break;
				Rnd = rlEtc_GetRandAbs(pApp.System)  % MagicListNum;
			}
			pMagic.Magic4[tmp] = (short)pApp.ItemGetMagicItemList1[Rnd];Param = pApp.ItemGetMagicItemList1[Rnd];
			if( pMagic.Type8==0 && MCsv_GetData(pApp,3,pMagic.Magic4[tmp],3) == 1 ) num++;
			if( pMagic.Type8==1 && MCsv_GetData(pApp,3,pMagic.Magic4[tmp],4) == 1 ) num++;
			if( pMagic.Type8==2 && MCsv_GetData(pApp,3,pMagic.Magic4[tmp],5) == 1 ) num++;
			if( pMagic.Type8==3 && MCsv_GetData(pApp,3,pMagic.Magic4[tmp],6) == 1 ) num++;
			if( pMagic.Type8==4 && MCsv_GetData(pApp,3,pMagic.Magic4[tmp],7) == 1 ) num++;
			if( pMagic.Type8==5 && MCsv_GetData(pApp,3,pMagic.Magic4[tmp],8) == 1 ) num++;
			tmp++;		
			
			// ダブり補正
			if( MCsv_GetData(pApp,3,Param,2) < 0 )				// マイナス武器はなし
			{
				for(int loop=0;loop<MagicListNum;loop++)
				{
					if(pApp.ItemGetMagicItemList1[loop]==-1) continue;
					if( MCsv_GetData(pApp,3,pApp.ItemGetMagicItemList1[loop],2) < 0 )	
						pApp.ItemGetMagicItemList1[loop] = -1;
				}
			}
			// Removes every candidate sharing the picked enchant's column-1 group, the picked one
			// included, so no group is rolled twice.
			Cate = MCsv_GetData(pApp,3,Param,1);	
			for(int loop=0;loop<MagicListNum;loop++)
			{
				if(pApp.ItemGetMagicItemList1[loop]==-1) continue;
				if( MCsv_GetData(pApp,3,pApp.ItemGetMagicItemList1[loop],1) == Cate )	// ダブり
				{
					pApp.ItemGetMagicItemList1[loop] = -1;
				}
			}
			// Once two flagged enchants for this Type8 are placed, every remaining flagged
			// candidate is dropped.
			if(num >=2)		//  特殊アクセ同士は不可
			{
				for(int loop=0;loop<MagicListNum;loop++)
				{
					if(pApp.ItemGetMagicItemList1[loop]==-1) continue;
					if(pMagic.Type8==0 && MCsv_GetData(pApp,3,pApp.ItemGetMagicItemList1[loop],3) == 1 || 
					 	 pMagic.Type8==1 && MCsv_GetData(pApp,3,pApp.ItemGetMagicItemList1[loop],4) == 1 || 
					 	 pMagic.Type8==2 && MCsv_GetData(pApp,3,pApp.ItemGetMagicItemList1[loop],5) == 1 || 
					 	 pMagic.Type8==3 && MCsv_GetData(pApp,3,pApp.ItemGetMagicItemList1[loop],6) == 1 || 
					 	 pMagic.Type8==4 && MCsv_GetData(pApp,3,pApp.ItemGetMagicItemList1[loop],7) == 1 || 
					 	 pMagic.Type8==5 && MCsv_GetData(pApp,3,pApp.ItemGetMagicItemList1[loop],8) == 1)
					{
						pApp.ItemGetMagicItemList1[loop] = -1;	// 装備カテゴリー		
					}
				}
			}
			
			// Compacts the surviving candidates so the next pick indexes only valid entries.
			MagicList2Num = 0;
			for(int loop=0;loop<MagicListNum;loop++)
			{
				if (pApp.ItemGetMagicItemList1[loop]!=-1)
				{
					pApp.ItemGetMagicItemList2[MagicList2Num] = pApp.ItemGetMagicItemList1[loop];	// バックアップ
					MagicList2Num ++;
				}
			}
			// When no candidates remain the item keeps fewer enchants than Slot; the unused Magic4
			// entries stay -1.
			if(MagicList2Num<=0) break;
			MagicListNum = MagicList2Num;
			for(int loop=0;loop<MagicListNum;loop++) pApp.ItemGetMagicItemList1[loop] = pApp.ItemGetMagicItemList2[loop];
			Rnd = rlEtc_GetRandAbs(pApp.System)  % MagicListNum;
		}
	}
	
	// Draw up/down text
	void MItem_DrawUpDownParam(MAIN_STRUCT pApp,int Target,int Sub,int x,int y)
	{
		int Base,Alpha,SubAbs,keta,nextX;
		
		
		SubAbs = rlEtc_Abs(Sub);
		// A zero change draws nothing.
		if(Sub==0) return;
		
		keta = 1;
		if(SubAbs>=10)		keta = 2;
		if(SubAbs>=100)		keta = 3;
		// Digit count for the number font. Values of 1000 and above use 4 digits.
		if(SubAbs>=1000)	keta = 4;
		
		if(Sub>0)	Base = 11;
		else 		Base = 14;
		
		Alpha = 192;

		// Number, then the "+" or "-" sign 
		y += 18;
		nextX = MDraw_NumImageFont(pApp,Base,26,Target,x,y,0,SubAbs,keta,2);
		// Sign frame is drawn 18 px left of where the number ends: 37 for a loss, 36 for a gain.
		if( Sub<0 )	MDraw_BpcImage(pApp,Base,Target,nextX-18,y,37,Alpha);
		else		MDraw_BpcImage(pApp,Base,Target,nextX-18,y,36,Alpha);
		
		
	}
	
	
	// All items are initialized and registered
	void MItemEquip_SetAllItem(MAIN_STRUCT pApp,CHARA_DATA pChara)
	{
		for(int i=0;i<6;i++) 
		{
			MItemEquip_SetItem(pApp,i,pChara);			// Enter the item
			MItemShop_SortMagicItem(pApp,i);			// Enhanced Sort items
		}
	}
	
	// Each item is listed in the target slot
	void MItemEquip_SetItem(MAIN_STRUCT pApp,int EquipParts,CHARA_DATA pChara)
	{
		int i, pos, Have, Num,Icon;
		ITEM_INFO pItemInfo;
		
		//  Registered once the number is 0
		pApp.pGame.Item.ViewNum[EquipParts] = 0;

		// Equipment Check
		pos=0;
		
		// Part values outside 0..5 only reset ViewNum to 0.
		switch(EquipParts){
			case 0: case 1: case 2:
			case 3: case 4: case 5:
				
				// *Because assumed that there is one slot on the shield, and regulates
				// You shield can not enter if I equip more than one arm
				if(EquipParts == 1)
				{
					// Shield list stays empty (ViewNum 0) when the arm slot holds a two-hand item.
					pItemInfo = MChara_GetEquipData(pApp,0,pChara);
					if(MItem_GetTooHand(pApp,pItemInfo))		return;
				}
			
				// Después de leer todos los equipos almacenados
				for(i=0;i<1024;i++)	
				{
					pItemInfo = pApp.pGame.Item.HaveEqip[i];			// Equipe
						Icon = MCsv_GetData(pApp,2,i,0);
						if(Icon != -1 && Icon != 1)	
						{
							if(pItemInfo.Type8 == EquipParts)			// Tipo de Equipar por coincidencia?
							{
								Have = MItem_GetHaveNum(pApp,pItemInfo);// Número de posesiones
								if(Have > 0)									
								{
									Num = MItem_GetEqipNum(pApp,pItemInfo,-1);	//Número de equiparlo
									// An item is listed only while at least one owned copy is
									// unequipped.
									if( Have - Num > 0 )									// Quedan sin equipar?
										if(MChara_CheckEquip(pApp,pItemInfo,pChara))		// Añadir posibilidad de equipar?
										{
											// Register
											if(EquipParts==0)	pApp.pGame.Item.pViewArms[pos] = pItemInfo; 
											if(EquipParts==1)	pApp.pGame.Item.pViewSild[pos] = pItemInfo; 
											if(EquipParts==2)	pApp.pGame.Item.pViewHead[pos] = pItemInfo; 
											if(EquipParts==3)	pApp.pGame.Item.pViewBody[pos] = pItemInfo; 
											if(EquipParts==4)	pApp.pGame.Item.pViewFoot[pos] = pItemInfo; 
											if(EquipParts==5)	pApp.pGame.Item.pViewAcce[pos] = pItemInfo; 
											pos++;
										}
								}
							}
						}
				}
				
				// Leer todos los artículos mágicos
				for(i=0;i<64;i++)	
				{
					pItemInfo = pApp.pGame.Item.HaveMagi[i];
					if(pItemInfo.Type8 == EquipParts)
					{
						Have = MItem_GetHaveNum(pApp,pItemInfo);// Número de posesiones
						if(Have > 0)									
						{
							Num = MItem_GetEqipNum(pApp,pItemInfo,-1);	//Número de equiparlo
							if( Have - Num > 0 )									// Quedan sin equipar?
								if(MChara_CheckEquip(pApp,pItemInfo,pChara))		// Añadir posibilidad de equipar?
								{
									// Register
									if(EquipParts==0)	pApp.pGame.Item.pViewArms[pos] = pItemInfo; 
									if(EquipParts==1)	pApp.pGame.Item.pViewSild[pos] = pItemInfo; 
									if(EquipParts==2)	pApp.pGame.Item.pViewHead[pos] = pItemInfo; 
									if(EquipParts==3)	pApp.pGame.Item.pViewBody[pos] = pItemInfo; 
									if(EquipParts==4)	pApp.pGame.Item.pViewFoot[pos] = pItemInfo; 
									if(EquipParts==5)	pApp.pGame.Item.pViewAcce[pos] = pItemInfo; 
									pos++;
								}
						}
					}
				}
		
				pApp.pGame.Item.ViewNum[EquipParts] = (short)pos;
				MItemEquip_SortViewItem(pApp,EquipParts);		// Ordenar
				
				break;
		}
		
	}
	

	void MItemEquip_SortViewItem(MAIN_STRUCT pApp,int EquipParts)
	{
		int p1,p2,i,j;
		ITEM_INFO pItem1=null,pItem2=null;
		
		// Fewer than two entries leaves the list unchanged.
		for(i=0;i<pApp.pGame.Item.ViewNum[EquipParts]-1;i++)
		{
			// Orden de los equipos por categoría de importancia: Cadena de nombres, artículos Cadena mágica
			if(EquipParts==0)	pItem1 = pApp.pGame.Item.pViewArms[i]; 
			if(EquipParts==1)	pItem1 = pApp.pGame.Item.pViewSild[i]; 
			if(EquipParts==2)	pItem1 = pApp.pGame.Item.pViewHead[i]; 
			if(EquipParts==3)	pItem1 = pApp.pGame.Item.pViewBody[i]; 
			if(EquipParts==4)	pItem1 = pApp.pGame.Item.pViewFoot[i]; 
			if(EquipParts==5)	pItem1 = pApp.pGame.Item.pViewAcce[i]; 

			// Sort key is weighted by decimal digit. Type8 1, CsvID3 5 and no enchants give
			// 2*10000 + 6*1000 + 0 = 26000.
			p1 = ( pItem1.Type8 +1) * 10000;
			p1 += (pItem1.CsvID3 +1) * 1000;
			p1 += (pItem1.Magic4[0]+1) * 100;
			p1 += (pItem1.Magic4[1]+1) * 10;
			p1 += (pItem1.Magic4[2]+1);	
				
			for(j=i+1;j<pApp.pGame.Item.ViewNum[EquipParts];j++)
			{
				//Orden de los equipos por categoría de importancia: Cadena de nombres, artículos Cadena mágica
				if(EquipParts==0)	pItem2 = pApp.pGame.Item.pViewArms[j]; 
				if(EquipParts==1)	pItem2 = pApp.pGame.Item.pViewSild[j]; 
				if(EquipParts==2)	pItem2 = pApp.pGame.Item.pViewHead[j]; 
				if(EquipParts==3)	pItem2 = pApp.pGame.Item.pViewBody[j]; 
				if(EquipParts==4)	pItem2 = pApp.pGame.Item.pViewFoot[j]; 
				if(EquipParts==5)	pItem2 = pApp.pGame.Item.pViewAcce[j]; 

				p2 = ( pItem2.Type8 +1) * 10000;
				p2 += (pItem2.CsvID3 +1) * 1000;
				p2 += (pItem2.Magic4[0]+1) * 100;
				p2 += (pItem2.Magic4[1]+1) * 10;
				p2 += (pItem2.Magic4[2]+1);	
				
				// Swaps on ties too. p1 and pItem1 follow the swapped item so slot i ends up
				// holding the smallest key, which gives ascending order.
				if(p1>=p2)
				{
					// Intercambiar
					if(EquipParts==0)	{ pApp.pGame.Item.pViewArms[i] = pItem2; pApp.pGame.Item.pViewArms[j] = pItem1; }
					if(EquipParts==1)	{ pApp.pGame.Item.pViewSild[i] = pItem2; pApp.pGame.Item.pViewSild[j] = pItem1; }
					if(EquipParts==2)	{ pApp.pGame.Item.pViewHead[i] = pItem2; pApp.pGame.Item.pViewHead[j] = pItem1; }
					if(EquipParts==3)	{ pApp.pGame.Item.pViewBody[i] = pItem2; pApp.pGame.Item.pViewBody[j] = pItem1; }
					if(EquipParts==4)	{ pApp.pGame.Item.pViewFoot[i] = pItem2; pApp.pGame.Item.pViewFoot[j] = pItem1; }
					if(EquipParts==5)	{ pApp.pGame.Item.pViewAcce[i] = pItem2; pApp.pGame.Item.pViewAcce[j] = pItem1; }
					
					p1 = p2;
					pItem1 = pItem2;
				}
				
				
			}
		}

	}
	
	// Money and items are initialized
	void MItemHave_InitData(MAIN_STRUCT pApp)
	{
		pApp.pGame.Item = new ITEM_DATA();
		
		int Cate;
		
		// Equipos
		for(int loop=0;loop<1024;loop++)
		{
			pApp.pGame.Item.HaveEqip[loop] = new ITEM_INFO();
			pApp.pGame.Item.ShopEqip[loop] = new ITEM_INFO();

			//  Articles Equip
			MItemHave_InitInfoData(pApp.pGame.Item.HaveEqip[loop]);	
			Cate = MCsv_GetData(pApp,2,loop,1);
			
			// HaveEqip and ShopEqip index equals table-2 row, which lets SetItem read row i for
			// HaveEqip[i].
			pApp.pGame.Item.HaveEqip[loop].CsvID3 = (short)loop;pApp.pGame.Item.HaveEqip[loop].Type8 = 0;pApp.pGame.Item.HaveEqip[loop].MagicLine = -1;
			if(Cate == 12) 	{ pApp.pGame.Item.HaveEqip[loop].Type8 = 1;}
			if(Cate == 13) 	{ pApp.pGame.Item.HaveEqip[loop].Type8 = 2;}
			if(Cate == 14) 	{ pApp.pGame.Item.HaveEqip[loop].Type8 = 3;}
			if(Cate == 15) 	{ pApp.pGame.Item.HaveEqip[loop].Type8 = 4;}
			if(Cate == 16) 	{ pApp.pGame.Item.HaveEqip[loop].Type8 = 5;}
			
			//  Shop Goods Equip
			MItemHave_InitInfoData(pApp.pGame.Item.ShopEqip[loop]);	
			pApp.pGame.Item.ShopEqip[loop].CsvID3 = (short)loop;pApp.pGame.Item.ShopEqip[loop].Type8 = 0;pApp.pGame.Item.ShopEqip[loop].MagicLine = -1;
			if(Cate == 12) 	{ pApp.pGame.Item.ShopEqip[loop].Type8 = 1;}
			if(Cate == 13) 	{ pApp.pGame.Item.ShopEqip[loop].Type8 = 2;}
			if(Cate == 14) 	{ pApp.pGame.Item.ShopEqip[loop].Type8 = 3;}
			if(Cate == 15) 	{ pApp.pGame.Item.ShopEqip[loop].Type8 = 4;}
			if(Cate == 16) 	{ pApp.pGame.Item.ShopEqip[loop].Type8 = 5;}		
		}
		

		for(int loop=0;loop<256;loop++)		// Objetos comunes
		{
			pApp.pGame.Item.HaveTool[loop] = new ITEM_INFO();
			pApp.pGame.Item.ShopTool[loop] = new ITEM_INFO();
			
			// Herramientas
			MItemHave_InitInfoData(pApp.pGame.Item.HaveTool[loop]);	
			pApp.pGame.Item.HaveTool[loop].CsvID3 = (short)loop;pApp.pGame.Item.HaveTool[loop].Type8 = 6;pApp.pGame.Item.HaveTool[loop].MagicLine = -1;
		
			// Herramientas
			MItemHave_InitInfoData(pApp.pGame.Item.ShopTool[loop]);	
			pApp.pGame.Item.ShopTool[loop].CsvID3 = (short)loop;pApp.pGame.Item.ShopTool[loop].Type8 = 6;pApp.pGame.Item.ShopTool[loop].MagicLine = -1;
		}
		
		for(int loop=0;loop<64;loop++)		
		{
			
			pApp.pGame.Item.HaveMagi[loop] = new ITEM_INFO();
			pApp.pGame.Item.ShopMagi[loop] = new ITEM_INFO();
			
			//  Artículos mágicos
			MItemHave_InitInfoData(pApp.pGame.Item.HaveMagi[loop]);	
			// Magic slots keep CsvID3 and Type8 at -1 until filled, so they match no equip part.
			pApp.pGame.Item.HaveMagi[loop].MagicLine = (short) loop;
			
			//  Mercancías mágicos
			MItemHave_InitInfoData(pApp.pGame.Item.ShopMagi[loop]);	
			pApp.pGame.Item.ShopMagi[loop].MagicLine = (short)loop;	
			
		}	

		
		for(int loop=0;loop<10;loop++)
		{
			pApp.pGame.Item.ViewNum[loop] = 0;
		}
		
	}
	
	
	void MItemHave_InitInfoData(ITEM_INFO pInfo)
	{
		pInfo.CsvID3 = -1;
		pInfo.Num3 = 0;
		pInfo.Type8 = -1;
		pInfo.Magic4[0] = -1;
		pInfo.Magic4[1] = -1;
		pInfo.Magic4[2] = -1;
		
	}
	
	
	// Reiniciar los números de la lista
	void MItemHave_ReleaseData(MAIN_STRUCT pApp)
	{
		for(int loop=0;loop<10;loop++)
		{
			pApp.pGame.Item.ViewNum[loop] = 0;
		}
	}
	
	
	// Número de elementos vistos en la lista
	int MItemHave_GetNum(MAIN_STRUCT pApp,int ItemType)
	{
		// Type -1 means no list and counts as 0.
		if(ItemType == -1) return 0;
		return pApp.pGame.Item.ViewNum[ItemType];
	}
	
	
	
	// Magic items tienen
	int MItemHave_GetMagicAllHave(MAIN_STRUCT pApp)
	{
		int tmp=0;
		for(int loop=0;loop<64;loop++)
		{
			if(pApp.pGame.Item.HaveMagi[loop].CsvID3 != -1 && pApp.pGame.Item.HaveMagi[loop].Num3 > 0  ) tmp++;
		}
		return tmp;
	}
	
	
	// Obtener el número máximo
	int MItemHave_GetHaveMax(MAIN_STRUCT pApp,ITEM_INFO pItemInfo)
	{
		int Max=0;
		
		// A null item gets the default cap of 99.
		if(pItemInfo != null ) Max = MItemHave_GetHaveMaxToID( pApp, pItemInfo.Type8, pItemInfo.CsvID3);
		else Max = MItemHave_GetHaveMaxToID( pApp, -1, -1);
		
		return Max;
	}
	
	// Obtener el número máximo
	int MItemHave_GetHaveMaxToID(MAIN_STRUCT pApp, int Type, int CsvID)
	{
		int Max=99;

		// Técnicas especiales para los elementos que se puede poseer
		if( Type == 6 )
		{
			// Tool limits: 60..83 one each, 91 up to 9. 84 and 92..96 allow 99. Others start at 9
			// plus 10 per tool 91 held, so two of tool 91 give 29.
			if(CsvID>=60 && CsvID<=83)  			Max=1;

			else if(CsvID ==91)  Max = 9;
			else if(CsvID ==84 || CsvID ==92 || CsvID ==93 || CsvID ==94 || CsvID ==95|| CsvID ==96)  	Max = 99;
			else Max = 9 + pApp.pGame.Item.HaveTool[91].Num3*10;										// El resto: 9, más 10 por cada herramienta 91
		}
		return Max;
	}
	
	// All items are initialized and registered
	void MItemShop_SetAllItem(MAIN_STRUCT pApp,boolean TypeBuy,boolean ZeroSkip)
	{
		int i;
		// Shop counts and every view count are cleared before the buy or sell list is rebuilt.
		for(i=0;i<1024;i++)	pApp.pGame.Item.ShopEqip[i].Num3 = 0;
		for(i=0;i<256;i++)	pApp.pGame.Item.ShopTool[i].Num3 = 0;
	
		for(i=0;i<10;i++)	pApp.pGame.Item.ViewNum[i] = 0;
		
		if(TypeBuy == true) 	MItemShop_SetBuyItem(pApp);						// 買えるアイテムセット
		else 					MItemShop_SetSellItem(pApp,ZeroSkip);				// 売れるアイテムセット
		
		return;
	}

}
