package com.valdalin.merce_saga3;
import android.media.MediaPlayer;
import android.opengl.GLSurfaceView;

class MainRenderer extends GLSurfaceView implements        GLSurfaceView.Renderer,        MediaPlayer.OnCompletionListener
        {

	//アイテムショップの表示アイテム設定(購入用)
	void	 MItemShop_SetBuyItem(MAIN_STRUCT pApp)
	{
		// Appends to ViewNum and the view lists without resetting them; counts must be cleared
		// beforehand.
		int No;

		//装備商品
		for(No=0;No<1024;No++)
		{
			ITEM_INFO  pItemInfo = pApp.pGame.Item.ShopEqip[No];
			int Icon = MCsv_GetData(pApp,2,No,0);

			//削除装備は表示しない
			if(Icon == -1)
				continue;
			if(Icon == 1)
				continue;

			//登場していない装備は表示しない
			if(SYS_CheckFlagSet(pApp,2,No,48)==false)
				continue;

			//値段判定
			int Mony = MItem_GetMony(pApp,pItemInfo,false,false);
			int Coin = MCsv_GetData(pApp,2,No,52);
			int Juwel = MCsv_GetData(pApp,2,No,53);
			if(Mony<=0 && Coin<=0 && Juwel<=0)
				continue;


			//購入可能数(1個)
			pItemInfo.Num3 = 1;

			// Categories 12 to 16 map to parts 1 to 5; any other category is 0.
			int Cate = MCsv_GetData(pApp,2,No,1);
			int	 Set = 0;
			if(Cate==12)  Set = 1;
			if(Cate==13)  Set = 2;
			if(Cate==14)  Set = 3;
			if(Cate==15)  Set = 4;
			if(Cate==16)  Set = 5;

			//部位を記録
			pItemInfo.Type8 = (short)Set;

			//コイン専用
			if(Coin>0)
				Set = 8;
			//アイテム専用
			if(Juwel>0)
				Set = 9;


			//種類ごとに分ける
			if(Set==0) pApp.pGame.Item.pViewArms[pApp.pGame.Item.ViewNum[Set]] = pItemInfo;
			if(Set==1) pApp.pGame.Item.pViewSild[pApp.pGame.Item.ViewNum[Set]] = pItemInfo;
			if(Set==2) pApp.pGame.Item.pViewHead[pApp.pGame.Item.ViewNum[Set]] = pItemInfo;
			if(Set==3) pApp.pGame.Item.pViewBody[pApp.pGame.Item.ViewNum[Set]] = pItemInfo;
			if(Set==4) pApp.pGame.Item.pViewFoot[pApp.pGame.Item.ViewNum[Set]] = pItemInfo;
			if(Set==5) pApp.pGame.Item.pViewAcce[pApp.pGame.Item.ViewNum[Set]] = pItemInfo;

			if(Set==8) pApp.pGame.Item.pViewPazl[pApp.pGame.Item.ViewNum[Set]] = pItemInfo;
			if(Set==9) pApp.pGame.Item.pViewJuwl[pApp.pGame.Item.ViewNum[Set]] = pItemInfo;


			//表示数追加
			pApp.pGame.Item.ViewNum[Set]++;
		}


		//道具
		for(No=0;No<MLib_Csv_GetNum(pApp,1);No++)
		{
			ITEM_INFO  pItemInfo = pApp.pGame.Item.ShopTool[No];

			if(SYS_CheckFlagSet(pApp,1,No,13)==false)
				continue;

			//値段判定
			int Mony = MItem_GetMony(pApp,pItemInfo,false,false);
			int Coin = MCsv_GetData(pApp,1,No,17);
			int Juwel = MCsv_GetData(pApp,1,No,18);
			if(Mony<=0 && Coin<=0 && Juwel<=0)
				continue;


			//購入可能数(1個)
			pItemInfo.Num3 = 1;
			// Tools always record part 6.
			pItemInfo.Type8 = 6;

			int Set = 6;
			//コイン専用
			if(Coin>0)
				Set = 8;
			//アイテム専用
			if(Juwel>0)
				Set = 9;

			//種類ごとに分ける
			if(Set==6) pApp.pGame.Item.pViewTool[pApp.pGame.Item.ViewNum[Set]] = pItemInfo;

			if(Set==8) pApp.pGame.Item.pViewPazl[pApp.pGame.Item.ViewNum[Set]] = pItemInfo;
			if(Set==9) pApp.pGame.Item.pViewJuwl[pApp.pGame.Item.ViewNum[Set]] = pItemInfo;


			//表示数追加
			pApp.pGame.Item.ViewNum[Set]++;
		}
	}


	//アイテムショップの表示アイテム設定(売却用)
	void	 MItemShop_SetSellItem(MAIN_STRUCT pApp,boolean ZeroSkip)
	{
		int No;

		//装備
		for(No=0;No<1024;No++)
		{
			ITEM_INFO  pItemInfo = pApp.pGame.Item.HaveEqip[No];
			int Icon = MCsv_GetData(pApp,2,No,0);

			//削除装備は表示しない
			if(Icon == -1)
				continue;
			if(Icon == 1)
				continue;

			//所持数
			int Item_Num = MItem_GetHaveNum(pApp,pItemInfo);

			//所持していないのは表示しない
			if(Item_Num<=0)
				continue;
			// With ZeroSkip, items whose every copy is equipped, or whose price is 0 or less, are
			// hidden.
			if(ZeroSkip)
			{
				// -1 counts all equipment slots.
				int Eq_Num = MItem_GetEqipNum(pApp,pItemInfo,-1);

				//装備していればスキップ
				if(Eq_Num == Item_Num)
					continue;
				//値段０
				if(MItem_GetMony(pApp,pItemInfo,true,false)<=0)
					continue;
			}

			int Cate = MCsv_GetData(pApp,2,No,1);
			int	 Set = 0;
			if(Cate==12)  Set = 1;
			if(Cate==13)  Set = 2;
			if(Cate==14)  Set = 3;
			if(Cate==15)  Set = 4;
			if(Cate==16)  Set = 5;

			//種類ごとに分ける
			if(Set==0) pApp.pGame.Item.pViewArms[pApp.pGame.Item.ViewNum[Set]] = pItemInfo;
			if(Set==1) pApp.pGame.Item.pViewSild[pApp.pGame.Item.ViewNum[Set]] = pItemInfo;
			if(Set==2) pApp.pGame.Item.pViewHead[pApp.pGame.Item.ViewNum[Set]] = pItemInfo;
			if(Set==3) pApp.pGame.Item.pViewBody[pApp.pGame.Item.ViewNum[Set]] = pItemInfo;
			if(Set==4) pApp.pGame.Item.pViewFoot[pApp.pGame.Item.ViewNum[Set]] = pItemInfo;
			if(Set==5) pApp.pGame.Item.pViewAcce[pApp.pGame.Item.ViewNum[Set]] = pItemInfo;


			//表示数追加
			pApp.pGame.Item.ViewNum[Set]++;
		}


		//道具
		for(No=0;No<256;No++)
		{
			ITEM_INFO  pItemInfo = pApp.pGame.Item.HaveTool[No];

			//所持数
			int Item_Num = MItem_GetHaveNum(pApp,pItemInfo);

			if(Item_Num <= 0)
				continue;
			//値段０
			if(ZeroSkip)
			{
				if(MItem_GetMony(pApp,pItemInfo,true,false)<=0)
					continue;
			}

			int Set = 6;
			//種類ごとに分ける
			pApp.pGame.Item.pViewTool[pApp.pGame.Item.ViewNum[Set]] = pItemInfo;


			//表示数追加
			pApp.pGame.Item.ViewNum[Set]++;
		}


		//Magical
		for(No=0;No<64;No++)
		{
			ITEM_INFO  pItemInfo = pApp.pGame.Item.HaveMagi[No];

			//所持数
			int Item_Num = MItem_GetHaveNum(pApp,pItemInfo);

			if(Item_Num <= 0)
				continue;

			if(ZeroSkip)
			{
				//装備数
				int Eq_Num = MItem_GetEqipNum(pApp,pItemInfo,pItemInfo.MagicLine);

				//装備していればスキップ
				if(Eq_Num == Item_Num)
					continue;
				//値段０
				if(MItem_GetMony(pApp,pItemInfo,true,false)<=0)
					continue;
			}

			int Set = 7;
			//種類ごとに分ける
			pApp.pGame.Item.pViewMagi[pApp.pGame.Item.ViewNum[Set]] = pItemInfo;


			//表示数追加
			pApp.pGame.Item.ViewNum[Set]++;
		}

	}
	
	//ショップに表示するアイテム数を取得(num)
	int		MItemShop_GetNum(MAIN_STRUCT pApp,int ShopType)
	{
		// Type 10 always yields 0 and never reads ViewNum.
		if(ShopType==10)
			return 0;

		//商品表示数
		int ViewNum = pApp.pGame.Item.ViewNum[ShopType];
		return ViewNum;
	}

	/**
	 * Returns null for a negative index, type 10, an index at or past the count, an index past the
	 * type's cap (256, 128 or 64), or an unknown type.
	 */
	ITEM_INFO  MItemShop_GetInfo(MAIN_STRUCT pApp,int ShopType,int No)
	{
		if(No<0)
			return null;
		if(ShopType==10)
			return null;

		//商品表示数
		int ViewNum = pApp.pGame.Item.ViewNum[ShopType];
		if(No>=ViewNum)
			return null;


		if(ShopType==0)
			if(No<256)
				return pApp.pGame.Item.pViewArms[No];
		if(ShopType==1)
			if(No<128)
				return pApp.pGame.Item.pViewSild[No];
		if(ShopType==2)
			if(No<128)
				return pApp.pGame.Item.pViewHead[No];
		if(ShopType==3)
			if(No<128)
				return pApp.pGame.Item.pViewBody[No];
		if(ShopType==4)
			if(No<128)
				return pApp.pGame.Item.pViewFoot[No];
		if(ShopType==5)
			if(No<128)
				return pApp.pGame.Item.pViewAcce[No];

		if(ShopType==6)
			if(No<256)
				return pApp.pGame.Item.pViewTool[No];

		if(ShopType==7)
			if(No<64)
				return pApp.pGame.Item.pViewMagi[No];


		if(ShopType==8)
			if(No<256)
				return pApp.pGame.Item.pViewPazl[No];
		if(ShopType==9)
			if(No<64)
				return pApp.pGame.Item.pViewJuwl[No];

		return null;
	}


	/**
	 * Checks a sell quantity entered as two digits. Magical items (type 7) are always refused.
	 */
	boolean	MItemShop_CheckSell(MAIN_STRUCT pApp,int ShopType,int No,int Select1,int Select10)
	{

		//最低数になってたら最大に、最大になってたら最低に(数字の繰り上がり処理)
		if(Select1<0) 	{Select1=9;  Select10--;}
		if(Select1>9) 	{Select1=0;  Select10++;}

		//マジカルアイテムは1個で
		if(ShopType==7)
			return false;

		//選択数が0ならダメ
		if(Select10==0 && Select1==0)
			return false;

		//マイナスはダメ
		if(Select10<0) return false;
		if(Select1<0)  return false;


		//選択数がその商品の最大数より大きければダメ
		//アイテム取得
		ITEM_INFO  pItem = MItemShop_GetInfo(pApp,ShopType,No);
		if(pItem == null)
			return false;
		//所持数
		int Item_Num = MItem_GetHaveNum(pApp,pItem);

		if(Item_Num==0)
			return false;

		//装備中は除外
		int Eq_Num = MItem_GetEqipNum(pApp,pItem,-1);
		//装備していればスキップ
		if(Item_Num == Eq_Num)
			return false;

		//所持数から装置中を減らしてﾁｪｯｸ
		Item_Num -= Eq_Num;

		// For example, digits 2 and 3 give 32. This is compared against held minus equipped.
		int BuyNum10 = Select1 + Select10*10;
		//まだ余裕があれば選択できる
		if(Item_Num >=BuyNum10)
			return true;

		//選択できない
		return false;
	}

	//マジカルアイテムショップの表示アイテム設定
	void	 MItemShop_SetMagicItem(MAIN_STRUCT pApp)
	{
		int i,j;
		//ステージ情報
		int StLine  = pApp.pGame.StageStory-1;
		int StLv    = MCsv_GetData(pApp,8,StLine,1);
		// For example, StLv 10 gives Set 2. The range lower bound is never below 2.
		int Set = StLv/4;
		int EnLv    = MCsv_GetData(pApp,8,StLine,16);


		//アイテムリストも作っておく
		MItemShop_SetAllItem(pApp,true,false);


		//商品リスト作成
		for(i=0;i<64;i++)
		{
			// All 64 slots are reset, so slots past Max keep no entries from an earlier shop.
			pApp.pGame.Item.ShopMagi[i] = new ITEM_INFO(); //ZeroClear
			MItemHave_InitInfoData(pApp.pGame.Item.ShopMagi[i]);
		}

		int Min = 2; if(Set>2)Min = Set;
		int Max =  (short)rlEtc_GetRandomLimitParam(pApp.System,Min,Set+3);
		if(Max>64) Max = 64;
		pApp.pGame.Item.ViewNum[7] = 0;

		for(i=0;i<Max;i++)
		{
			// Slot i is redrawn until it differs from every earlier slot. At least Max distinct
			// item/magic combinations must be drawable for this level.
			MItem_GetMagicItem(pApp,EnLv,pApp.pGame.Item.ShopMagi[i]);

			//同じアイテム、同じ魔法がないかチェック
			for(j=0;j<i;j++)
			{
				if(pApp.pGame.Item.ShopMagi[i].CsvID3==pApp.pGame.Item.ShopMagi[j].CsvID3 && 
				   pApp.pGame.Item.ShopMagi[i].Magic4[0]==pApp.pGame.Item.ShopMagi[j].Magic4[0] &&
				   pApp.pGame.Item.ShopMagi[i].Magic4[1]==pApp.pGame.Item.ShopMagi[j].Magic4[1] &&
				   pApp.pGame.Item.ShopMagi[i].Magic4[2]==pApp.pGame.Item.ShopMagi[j].Magic4[2])
				{
					//やりなおし
					i--;
					break;
				}
			}
		}

		int pos=0;
		for(i=0;i<Max;i++)
		{
			//表示リストにも加える
			pApp.pGame.Item.pViewMagi[pos] = pApp.pGame.Item.ShopMagi[i];
			pos++;
		}

		pApp.pGame.Item.ViewNum[7] = (short)pos;


		//魔法アイテムは特殊ソート
		MItemShop_SortMagicItem(pApp,7);
	}


	/**
	 * Selection sort of view list `type`, smallest key first. Only types 0 to 7 are read; for 8 or
	 * 9 every entry stays null and nothing moves.
	 */
	void	MItemShop_SortMagicItem(MAIN_STRUCT pApp,int type)
	{
		for(int i=0;i<pApp.pGame.Item.ViewNum[type]-1;i++)
		{

			ITEM_INFO pItem1;
			pItem1 = null;
			if(type==0)
				pItem1 = pApp.pGame.Item.pViewArms[i];
			if(type==1)
				pItem1 = pApp.pGame.Item.pViewSild[i];
			if(type==2)
				pItem1 = pApp.pGame.Item.pViewHead[i];
			if(type==3)
				pItem1 = pApp.pGame.Item.pViewBody[i];
			if(type==4)
				pItem1 = pApp.pGame.Item.pViewFoot[i];
			if(type==5)
				pItem1 = pApp.pGame.Item.pViewAcce[i];
			if(type==6)
				pItem1 = pApp.pGame.Item.pViewTool[i];
			if(type==7)
				pItem1 = pApp.pGame.Item.pViewMagi[i];

			if(pItem1==null)
				continue;

			//プライオリティ設定(部位/ID->魔法　重視)
			//部位
			pApp.ItemShopSortMagicItemP1[0] =  (pItem1.Type8+1)*1000;
			//ID
			pApp.ItemShopSortMagicItemP1[0] += (pItem1.CsvID3+1)*1;

			//魔法ID
			pApp.ItemShopSortMagicItemP1[1] = (pItem1.Magic4[0]+1)*1000000;
			// Secondary key packs three magic IDs at 1000 steps. For example, 4, 0, 9 give
			// 5001010.
			pApp.ItemShopSortMagicItemP1[1]+= (pItem1.Magic4[1]+1)*1000;
			pApp.ItemShopSortMagicItemP1[1]+= (pItem1.Magic4[2]+1)*1;

			//全部入れ替えていく(番号が小さい方を大きいのと変える)
			//一番小さいのが一番最初にくる
			for(int j=i+1;j<pApp.pGame.Item.ViewNum[type];j++)
			{
				ITEM_INFO pItem2;
				pItem2 = null;
			if(type==0)
				pItem2 = pApp.pGame.Item.pViewArms[j];
			if(type==1)
				pItem2 = pApp.pGame.Item.pViewSild[j];
			if(type==2)
				pItem2 = pApp.pGame.Item.pViewHead[j];
			if(type==3)
				pItem2 = pApp.pGame.Item.pViewBody[j];
			if(type==4)
				pItem2 = pApp.pGame.Item.pViewFoot[j];
			if(type==5)
				pItem2 = pApp.pGame.Item.pViewAcce[j];
			if(type==6)
				pItem2 = pApp.pGame.Item.pViewTool[j];
			if(type==7)
				pItem2 = pApp.pGame.Item.pViewMagi[j];


				if(pItem2==null)
					continue;

				//プライオリティ設定(部位/ID->魔法)
				//部位
				pApp.ItemShopSortMagicItemP2[0] = (pItem2.Type8+1)*1000;
				//ID
				pApp.ItemShopSortMagicItemP2[0]+= (pItem2.CsvID3+1)*1;

				//魔法ID
				pApp.ItemShopSortMagicItemP2[1] = (pItem2.Magic4[0]+1)*1000000;
				pApp.ItemShopSortMagicItemP2[1]+= (pItem2.Magic4[1]+1)*1000;
				pApp.ItemShopSortMagicItemP2[1]+= (pItem2.Magic4[2]+1)*1;

				//P2の方が小さければ入れ替え
				if(pApp.ItemShopSortMagicItemP1[0] >= pApp.ItemShopSortMagicItemP2[0])
				{
					// Swaps when the primary key is larger, or equal with a secondary key at least
					// as large. Equal items also swap, so their order is not kept.
					if(pApp.ItemShopSortMagicItemP1[0] != pApp.ItemShopSortMagicItemP2[0] || 
					   pApp.ItemShopSortMagicItemP1[1] >= pApp.ItemShopSortMagicItemP2[1])
					{


						if(type==0)
							pApp.pGame.Item.pViewArms[i] = pItem2;
						if(type==1)
							pApp.pGame.Item.pViewSild[i] = pItem2;
						if(type==2)
							pApp.pGame.Item.pViewHead[i] = pItem2;
						if(type==3)
							pApp.pGame.Item.pViewBody[i] = pItem2;
						if(type==4)
							pApp.pGame.Item.pViewFoot[i] = pItem2;
						if(type==5)
							pApp.pGame.Item.pViewAcce[i] = pItem2;
						if(type==6)
							pApp.pGame.Item.pViewTool[i] = pItem2;
						if(type==7)
							pApp.pGame.Item.pViewMagi[i] = pItem2;

						if(type==0)
							pApp.pGame.Item.pViewArms[j] = pItem1;
						if(type==1)
							pApp.pGame.Item.pViewSild[j] = pItem1;
						if(type==2)
							pApp.pGame.Item.pViewHead[j] = pItem1;
						if(type==3)
							pApp.pGame.Item.pViewBody[j] = pItem1;
						if(type==4)
							pApp.pGame.Item.pViewFoot[j] = pItem1;
						if(type==5)
							pApp.pGame.Item.pViewAcce[j] = pItem1;
						if(type==6)
							pApp.pGame.Item.pViewTool[j] = pItem1;
						if(type==7)
							pApp.pGame.Item.pViewMagi[j] = pItem1;
						//次のセットした情報を更新
						pApp.ItemShopSortMagicItemP1[0] = pApp.ItemShopSortMagicItemP2[0];
						pApp.ItemShopSortMagicItemP1[1] = pApp.ItemShopSortMagicItemP2[1];
						//P2をP1に
						pItem1 = pItem2;
					}
				}
			}
		}
	}

	/**
	 * Returns the first shop slot matching part and all three magic IDs; CsvID3 is not compared.
	 * Returns null if none match.
	 */
	ITEM_INFO	MItemShop_GetMagicInfo(MAIN_STRUCT pApp,ITEM_INFO pShopMagic)
	{
		for(int i=0;i<64;i++)
		{
			ITEM_INFO pMagic = pApp.pGame.Item.ShopMagi[i];
			// Slots with CsvID3 or Type8 of -1 never match.
			if(pMagic.CsvID3==-1 || pMagic.Type8==-1)
				continue;

			//合致したか判定
			if(pMagic.Type8 == pShopMagic.Type8 &&
			   pMagic.Magic4[0] == pShopMagic.Magic4[0] &&
			   pMagic.Magic4[1] == pShopMagic.Magic4[1] &&
			   pMagic.Magic4[2] == pShopMagic.Magic4[2])
			{
				return pMagic;
			}
		}
		return  null;
	}

}
