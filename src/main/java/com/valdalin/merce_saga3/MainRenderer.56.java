package com.valdalin.merce_saga3;

import android.graphics.PointF;
import android.media.MediaPlayer;
import android.opengl.GLSurfaceView;

class MainRenderer extends GLSurfaceView implements GLSurfaceView.Renderer, MediaPlayer.OnCompletionListener
{
   boolean MScroll_Update( MAIN_STRUCT pApp,SCROLL_INFO pScrollInfo )
   {
      boolean   ret = false;

      pApp.ScrollUpdatePos.x = ( pApp.TouchPos.x );      //移動位置
      pApp.ScrollUpdatePos.y = ( pApp.TouchPos.y );

      //    スクロール中にキーを放してしまったので、スクロールをリセットする
      if( pScrollInfo.scroll_type == 2 ) {
         // A type-2 scroll becomes type 1 only once no start, active or last key is held. Inertia
         // is cleared either way.
         if( ( pApp.pStartKeyData == null )
                 && ( pApp.pActiveKeyData == null )
                 && ( pApp.pLastKeyData == null ) ) {
            pScrollInfo.scroll_type = 1;
         }
         pScrollInfo.sub_move_param = 0;

         pScrollInfo.slide_inertia.x = 0;
         pScrollInfo.slide_inertia.y = 0;
      }

      //　スライドチェックする
      if( ( ( pApp.pStartKeyData != null ) && ( pScrollInfo.scroll_type == 0 ) ) )
      {
         int   sx = pScrollInfo.dx;
         int   sy = pScrollInfo.dy;
         int   sw = pScrollInfo.dw;
         int   sh = pScrollInfo.dh;

         // スタートキーが自分の四角の中にある
         if( ( pApp.KeyPosStart.x > sx )&&( pApp.KeyPosStart.x < ( sx+sw) )&&
                 ( pApp.KeyPosStart.y > sy )&&( pApp.KeyPosStart.y < ( sy+sh) ) )
         {
            float move_param_x = ( pApp.KeyPosStart.x - pApp.ScrollUpdatePos.x);
            float move_param_y= ( pApp.KeyPosStart.y - pApp.ScrollUpdatePos.y);

            float move_param,sub_move_param;
            if( pScrollInfo.scroll_direct == 0 ) {                  //横スクロールのチェック
               move_param = move_param_x;
               sub_move_param = move_param_y;
            }
            else {                                                  //縦スクロールのチェック
               move_param = move_param_y;
               sub_move_param = move_param_x;
            }
            pScrollInfo.sub_move_param = sub_move_param;            //全体のスクロール方向の判定用

            //      スクロールの動きが、垂直方向より大きいと反応
            if( ( rlEtc_Abs(move_param) >= rlEtc_Abs(sub_move_param) )
                    &&( rlEtc_Abs(move_param) > 5 ) )
            {
               // Scrolling starts from the touch-down point, so the first scrolling frame applies
               // the whole drag made before the threshold was passed.
               pScrollInfo.scroll_nowpos.x = ( pApp.KeyPosStart.x );
               pScrollInfo.scroll_nowpos.y = ( pApp.KeyPosStart.y );

               pScrollInfo.scroll_type   = 1;
               pScrollInfo.sub_move_param = 0;
            }
         }

         pScrollInfo.slide_inertia.x = 0;              //スクロールの初期化
         pScrollInfo.slide_inertia.y = 0;
      }
      else {
         pScrollInfo.sub_move_param = 0;
      }

      //　スクロールの方向チェックする

      if( pScrollInfo.scroll_type == 1 )
      {
         //      スクロール中なので、ここでは選択判定を行わない
      }
      else
      {
         int select_pos = pScrollInfo.select_pos;                       //現在の選択中のオブジェ

         int list_max = pScrollInfo.list_max;

         for(int i=0;i < list_max;i++){
            if( Key_CheckLastKey(pApp, pScrollInfo.KeyData[i]) != false )           //指定範囲のキーが押されました
            {
               if( pScrollInfo.select_pos != i )                           //違うオブジェが選ばれた
               {
                  // -1 makes the increment below give 0 on the first pick of a new row. Repeated
                  // picks of the same row count up from there.
                  pScrollInfo.select_type = -1;                            //一回目はある（+1されるから）
               }
               pScrollInfo.select_pos = i;
               pScrollInfo.select_type++;                               //選択した回数（dxオフセット判定用）

               ret = true;
               break;
            }
         }

         //      選択オブジェがあり、選択位置が変更されたので音を鳴らす
         if( ( pScrollInfo.select_pos != -1 ) && ( select_pos != pScrollInfo.select_pos ) )
         {
            MSound_Play( pApp, 17, 0 );
         }
      }

      //　スクロール中の判定
      if( pScrollInfo.scroll_type == 1 )
      {
         float move_param;
         boolean init = false;

         //      スワイプ中の処理
         if( pApp.pStartKeyData != null )
         {
            //      スライド量を取得
            if( pScrollInfo.slide != false ) {
               // slide is true only after an inertia frame. Re-basing on the current touch makes
               // the first frame of a new drag move 0 instead of jumping by the distance since the
               // last touch.
               pScrollInfo.scroll_nowpos.x = ( pApp.ScrollUpdatePos.x );
               pScrollInfo.scroll_nowpos.y = ( pApp.ScrollUpdatePos.y );
            }
            if( pScrollInfo.scroll_direct == 0 ) {
               move_param =  pApp.ScrollUpdatePos.x - pScrollInfo.scroll_nowpos.x;
            }
            else {
               move_param = pApp.ScrollUpdatePos.y - pScrollInfo.scroll_nowpos.y;
            }

            //      スクロールの慣性量を計算
            pScrollInfo.slide_inertia.x = ( pApp.ScrollUpdatePos.x - pScrollInfo.scroll_nowpos.x );
            pScrollInfo.slide_inertia.y = ( pApp.ScrollUpdatePos.y- pScrollInfo.scroll_nowpos.y );

            //      スクロールの慣性誤差修正
            if( rlEtc_Abs(pScrollInfo.slide_inertia.x) < 10 ){
               pScrollInfo.slide_inertia.x = 0;
            }
            if( rlEtc_Abs(pScrollInfo.slide_inertia.y) < 10 ){
               pScrollInfo.slide_inertia.y = 0;
            }

            pScrollInfo.slide = false;
         }
         //      スライド後の処理（位置の移動、減衰を行う）
         else {
            if( pScrollInfo.scroll_direct == 0 ) {
               move_param = pScrollInfo.slide_inertia.x;
            }
            else {
               move_param = pScrollInfo.slide_inertia.y;
            }
            // Inertia loses 10% per frame until the step drops under 1. Example: 20 coasts for
            // about 30 frames and roughly 190 units.
            pScrollInfo.slide_inertia.x *= ( 0.9f );
            pScrollInfo.slide_inertia.y *= ( 0.9f );

            pScrollInfo.slide = true;


            if( rlEtc_Abs( move_param ) < 1.0 ){
               init = true;
            }
         }

         pScrollInfo.scroll_nowpos.x = ( pApp.ScrollUpdatePos.x );
         pScrollInfo.scroll_nowpos.y = ( pApp.ScrollUpdatePos.y );

         //　リストのオフセット位置を調整する
         pScrollInfo.sy += move_param;

         //　スクロールする限界を調べる
         {
            int   list_h = MScroll_GetDrawHeigth( pApp,pScrollInfo ) * ( pScrollInfo.list_max );
            // When the list is shorter than the view, max_h is negative, so this lower clamp lifts
            // sy above 0 and the clamp below then sets it to 0. Keep this order so short lists
            // stay pinned at the top. Example: item height 100, 10 items and dh 400 give max_h
            // 600, so sy stays within -600..0.
            int   max_h  = list_h - pScrollInfo.dh;

            if( pScrollInfo.sy < -max_h ){
               pScrollInfo.sy  = -max_h;

               pScrollInfo.slide_inertia.x = 0;              //スクロールの初期化
               pScrollInfo.slide_inertia.y = 0;
               pScrollInfo.slide = false;
            }
         }

         if( pScrollInfo.sy > 0 ){
            pScrollInfo.sy   = 0;

            pScrollInfo.slide_inertia.x = 0;              //スクロールの初期化
            pScrollInfo.slide_inertia.y = 0;
            pScrollInfo.slide = false;
         }

         //　動きがなくなったので、スクロール終了
         if( init ){
            pScrollInfo.scroll_type    = 0;
            pScrollInfo.slide_inertia.x= 0;
            pScrollInfo.slide_inertia.y= 0;
            pScrollInfo.slide          = false;
         }
         ret = true;
      }

      //　各Rectの更新を行う
      MScroll_RectUpdate( pApp, pScrollInfo );

      return ret;
   }

   //////////////////////////////////////////////////////////////////////////////////////////////////
   //　スクロール可能か調べて、Rectを更新する
   //！@param[in]   pApp
   //！@param[in]   pScrollInfo         スクロールするデータ
   //以上
   /////////////////////////////////////////////////////////////////////////////////////////////////
   void MScroll_RectUpdate( MAIN_STRUCT pApp,SCROLL_INFO pScrollInfo  )
   {

      int create_max = ( pScrollInfo.create_max );

      // Every created key is disabled first. Keys from list_max up to create_max stay disabled,
      // and the loop below re-enables only rows with visible height.
      for(int i=0; i < create_max;i++){                                   //いったん全て無効にする
         Key_SetEnable( pApp, pScrollInfo.KeyData[i], false );
      }

      //  Rect位置を更新する
      int   y = ( pScrollInfo.dy + pScrollInfo.sy );                //上から順にRect表示

      int list_max = pScrollInfo.list_max;
      for(int i=0;i < list_max;i++)
      {
         //     描画位置チェック（画面外であれば非当たり判定にする）
         {
            int rx = ( pScrollInfo.dx );
            int  ry = ( y );
            int  rw = ( pScrollInfo.dw );
            int  rh = ( MScroll_GetDrawHeigth( pApp,pScrollInfo ) );          //一番大きくいれる

            //     上に越えている
            if( y < pScrollInfo.dy ) {
               // This clips the row's hit rect at the top of the view. Example: dy 100, row y 70
               // and height 50 give rh 20 and ry 100. Rows fully above the view get rh 0 and are
               // disabled below.
               rh -= ( ( pScrollInfo.dy ) - ry );
               if( rh > 0 ){
                  ry = y + ( MScroll_GetDrawHeigth ( pApp,pScrollInfo) - rh );
               }
               else {
                  rh = 0;
               }
            }
            if( y >= ( pScrollInfo.dy + pScrollInfo.dh ) ){
               rh = 0;
            }
            if( rh != 0 ){
               // This clips at the bottom edge. Example: dy+dh 500, row y 480 and height 50 give
               // rh 20.
               if( ( y + rh ) >= ( pScrollInfo.dy + pScrollInfo.dh ) ){
                  rh = ( ( pScrollInfo.dy + pScrollInfo.dh ) - y );
               }
            }


            Key_RectUpdate( pApp,pScrollInfo.KeyData[i], rx, ry, rw, rh );


            if( rh <= 0 )
            {
               Key_SetEnable( pApp, pScrollInfo.KeyData[i], false );
            }
            else
            {
               Key_SetEnable( pApp, pScrollInfo.KeyData[i], true );
            }
         }

         y += MScroll_GetDrawHeigth( pApp, pScrollInfo );         //次のY位置
      }


      // The background key is enabled after every rect update, whatever the list state.
      Key_SetEnable( pApp, pScrollInfo.KeyDataBG, true );
   }

   //////////////////////////////////////////////////////////////////////////////////////////////////
   //　スクロールバーを表示する
   //！@param[in]   pApp
   //！@param[in]   pScrollInfo   表示データ
   //！@param[in]   Target        表示先
   //！@param[in]   offset_x      X位置オフセット調整
   //以上
   /////////////////////////////////////////////////////////////////////////////////////////////////
   void MScroll_DrawScrollBar( MAIN_STRUCT pApp,SCROLL_INFO pScrollInfo, int Target, int offset_x )
   {
      if( pScrollInfo.bar_view != false )
      {
         int list_h = MScroll_GetDrawHeigth( pApp,pScrollInfo ) * ( pScrollInfo.list_max );

         //　リスト全体がスクロールするぐらいの大きさなので、スクロールバーを表示する
         if( list_h > pScrollInfo.dh )
         {
            int max = ( list_h - pScrollInfo.dh );                //ｙが動く最大は

            int dx = ( pScrollInfo.dw + pScrollInfo.bar_offset + offset_x );
            int dy = ( 0 );
            int dh = ( pScrollInfo.dh );

            MGra_FillRectLayerPosEx( pApp, Target, dx, dy, ( 13 ), dh, 0xffffff, 255 );                     //枠の外を作る
            MGra_FillRectLayerPosEx( pApp, Target, ( dx + 2 ), 2, ( 9 ), ( dh - 4 ), 0x000000, 255 );    //枠の内側を作る

            // Example: dh 400 and list_h 1000 give a thumb of 158. With max 600 and sy -300 the
            // scale is 0.5, so scroll_pos is (400-158-2)*0.5 = 120. The bar is drawn from y 0 of
            // Target, not from dy.
            int in_size     = ( (int)( ( (float)pScrollInfo.dh / (float)list_h )* ( dh - 4 ) ) );	//大きさを取得
            float in_size_scale = (float)-( pScrollInfo.sy )/(float)( max );							//Yスクロールの割合を取得
            int   scroll_pos   = ( (int)( ( (float)( ( pScrollInfo.dh - in_size)-2 ) ) * in_size_scale ) );//スクロールバーの位置を取得

            MGra_FillRectLayerPosEx( pApp, Target, ( dx + 2 ), scroll_pos, ( 9 ), in_size, 0xffffff, 128 );
         }
      }
   }

   //////////////////////////////////////////////////////////////////////////////////////////////////
   //　表示位置のチェックを行う
   //！@param[in]   pApp
   //！@param[in]   pScrollInfo   表示データ
   //！@param[in]   dy            表示位置
   //！@return  -1:上画面外,0画面内,１：下画面外
   //以上
   /////////////////////////////////////////////////////////////////////////////////////////////////
   int MScroll_DrawPosYCheck( MAIN_STRUCT pApp,SCROLL_INFO pScrollInfo,int dy )
   {

      // dy is relative to the view top. A row counts as above only when it lies a full row height
      // beyond the top edge.
      if( dy < -MScroll_GetDrawHeigth( pApp, pScrollInfo ) )
      {
         return( -1 ); //上方向
      }
      else
      if( dy >= ( pScrollInfo.dh ) )
      {
         return(  1 ); //下方向
      }
      return(  0 ); 		 //表示位置（画面内）
   }

   //////////////////////////////////////////////////////////////////////////////////////////////////
   //　リスト１個分の高さを取得
   //！@param[in]   pApp
   //！@param[in]   pScrollInfo   表示データ
   //！@return  リスト１個分の高さ
   //以上
   /////////////////////////////////////////////////////////////////////////////////////////////////
   int MScroll_GetDrawHeigth( MAIN_STRUCT pApp,SCROLL_INFO pScrollInfo )
   {
      // A row's height is top_space plus buttom_space. All rect and limit maths above use this
      // value.
      return( ( pScrollInfo.top_space + pScrollInfo.buttom_space ) );
   }

   int MScroll_GetScrollTopPos( MAIN_STRUCT pApp,SCROLL_INFO pScrollInfo )
   {
      //  リストのスクロール位置
      return( pScrollInfo.sy );
   }

   void MScroll_SetScrollTopPos( MAIN_STRUCT pApp,SCROLL_INFO pScrollInfo,int sy )
   {
      pScrollInfo.sy = (sy );

   }

   //////////////////////////////////////////////////////////////////////////////////////////////////
   //　スクロールするマップを作成する
   //！@param[in]   pApp
   //！@param[in]   pScrollInfo   スクロールパラメーター
   //以上
   /////////////////////////////////////////////////////////////////////////////////////////////////
   void MScrollMap_Init(MAIN_STRUCT pApp,SCROLL_INFO pScrollInfo )
   {
      pScrollInfo.KeyDataBG.isRegistList = false;

      pScrollInfo.KeyDataBG.Enable      = false;                //無効
      pScrollInfo.scroll_type       = 0;
      pScrollInfo.key_id = 2900;
      pScrollInfo.key_priority      = 5000;

      // This registers a full 640x960 background key with id 2900 and priority 5000. It stays
      // disabled until MScrollMap_SetEnable.
      Key_RegistRect( pApp, pScrollInfo.KeyDataBG, 2900, 0, 0, 0, 640, 960, 5000 );
      Key_SetEnable( pApp, pScrollInfo.KeyDataBG,false );
   }

   //////////////////////////////////////////////////////////////////////////////////////////////////
   //　スクロールするマップの有効・無効を設定する
   //！@param[in]   pApp
   //！@param[in]   pScrollInfo   スクロールパラメーター
   //！@param[in]   enable        有効にするか
   //以上
   /////////////////////////////////////////////////////////////////////////////////////////////////
   void MScrollMap_SetEnable( MAIN_STRUCT pApp,SCROLL_INFO pScrollInfo,boolean enable )
   {
      Key_SetEnable( pApp, pScrollInfo.KeyDataBG,enable );
   }

   //////////////////////////////////////////////////////////////////////////////////////////////////
   //　スクロールするマップのキーを開放する
   //！@param[in]   pApp
   //！@param[in]   pScrollInfo   表示データ
   //！@return  None
   //以上
   /////////////////////////////////////////////////////////////////////////////////////////////////
   void MScrollMap_ReleaseList( MAIN_STRUCT pApp,SCROLL_INFO pScrollInfo )
   {
      Key_UnRegist( pApp, pScrollInfo.KeyDataBG );
   }

   //////////////////////////////////////////////////////////////////////////////////////////////////
   //　スクロールの更新処理を行う
   //！@param[in]   pApp
   //！@param[in]   pScrollInfo   スクロールパラメーター
   //以上
   /////////////////////////////////////////////////////////////////////////////////////////////////
   boolean MScrollMap_Update( MAIN_STRUCT pApp,SCROLL_INFO pScrollInfo )
   {
      boolean ret = false;

      PointF    new_pos = new PointF();          //移動位置

      new_pos.x = ( pApp.TouchPos.x );      //移動位置
      new_pos.y = ( pApp.TouchPos.y );

      //    スクロール中にキーを放してしまったので、スクロールをリセットする
      if( pScrollInfo.scroll_type == 2 )
      {
         if( ( pApp.pStartKeyData == null )
                 &&( pApp.pActiveKeyData == null )
                 &&( pApp.pLastKeyData == null ) ) {
            pScrollInfo.scroll_type = 1;
         }

         pScrollInfo.slide_inertia.x = 0;
         pScrollInfo.slide_inertia.y = 0;
      }

      boolean taped = false;

      //　スライドチェックする
      if( pApp.pStartKeyData != null )
      {
         // 2900 is the background key id registered in MScrollMap_Init.
         if( pApp.pStartKeyData.Param == 2900 ){
            taped = true;                               //マップタップ
         }
         if( pApp.pStartKeyData.MapObject ){                        //マップオブジェクトタップ
            taped = true;
         }
      }

      if( ( taped && ( pScrollInfo.scroll_type == 0 ) ) )
      {
         int   sx = 0;
         int   sy = 0;

         //      スタートキーが画面の中にある
         if( ( pApp.KeyPosStart.x > sx ) && ( pApp.KeyPosStart.x < ( 640 ))
                 && ( pApp.KeyPosStart.y > ( sy ) ) && ( pApp.KeyPosStart.y < ( 960) ) )
         {
            float move_param_x = ( pApp.KeyPosStart.x- new_pos.x );
            float move_param_y = ( pApp.KeyPosStart.y - new_pos.y );

            float move_param;
            // The axis is ignored: the sum of both distances must exceed 5. Example: 3 and 3 give
            // 6 and start a drag.
            move_param = ( rlEtc_Abs( move_param_x ) + rlEtc_Abs( move_param_y ) );                //軸は気にせず移動する

            //      移動量が一定以上で反応
            if( rlEtc_Abs( move_param ) > 5 )
            {
               // This shares the PointF object held in KeyPosStart rather than copying it. This
               // method only reassigns scroll_nowpos, but writing scroll_nowpos.x or .y while the
               // two are shared would move KeyPosStart too.
               pScrollInfo.scroll_nowpos = pApp.KeyPosStart;
               pScrollInfo.scroll_type   = 1;
            }
         }

         pScrollInfo.slide_inertia .x = 0 ;                      //スクロールの初期化
         pScrollInfo.slide_inertia .y = 0 ;
      }

      //スクロールの方向チェックの必要はない マップは移動のみ

      //　スクロール中の判定
      if( pScrollInfo.scroll_type == 1 )
      {
         float move_param_x,move_param_y;
         boolean init = false;

         //      スワイプ中の処理
         if( taped != false )
         {
            if( pScrollInfo.slide != false ){
               pScrollInfo.scroll_nowpos = new_pos;
            }

            //      スライド量を取得
            move_param_x = ( new_pos.x - ( pScrollInfo.scroll_nowpos.x ) ) * 0.333f;
            move_param_y = ( new_pos.y - ( pScrollInfo.scroll_nowpos.y ) ) * 0.333f;

            //      スクロールの慣性量を計算
            pScrollInfo.slide_inertia.x = ( new_pos.x - ( pScrollInfo.scroll_nowpos.x ) )* 0.333f;
            pScrollInfo.slide_inertia.y = ( new_pos.y - ( pScrollInfo.scroll_nowpos.y ) )* 0.333f;

            //      スクロールの慣性誤差修正
            if( rlEtc_Abs( pScrollInfo.slide_inertia.x ) < 10 ){
               pScrollInfo.slide_inertia.x  = 0 ;
            }
            if( rlEtc_Abs( pScrollInfo.slide_inertia.y ) < 10 ){
               pScrollInfo.slide_inertia.y  = 0 ;
            }

            pScrollInfo.slide =  false;
         }
         //      スライド後の処理（位置の移動、減衰を行う）
         else {
            move_param_x = pScrollInfo.slide_inertia.x ;
            move_param_y = pScrollInfo.slide_inertia.y ;

            pScrollInfo.slide_inertia.x *= ( 0.9f );
            pScrollInfo.slide_inertia.y *= ( 0.9f );

            pScrollInfo.slide =  true;

            if( rlEtc_Abs( move_param_x ) < 1 )
            {
               if( rlEtc_Abs( move_param_y ) < 1 )
               {
                  init = true;
               }
            }
         }

         pScrollInfo.scroll_nowpos = new_pos;

         //　マップのオフセット位置を調整する
         pApp.pGame.MapPosX += (move_param_x);
         pApp.pGame.MapPosY += (move_param_y);

         int map_w = (pApp.pGame.Map.ScrollMapW);                             //横スクロール
         int map_h1 = (pApp.pGame.Map.ScrollMapH1);
         int map_h2 = (pApp.pGame.Map.ScrollMapH2);

         int rect_x = ( pApp.pGame.MapPosX );
         int rect_w = ( pApp.pGame.MapPosX + map_w );
         int rect_y = ( pApp.pGame.MapPosY - map_h1 );
         int rect_h = ( pApp.pGame.MapPosY + map_h2 );

         //　マップの移動範囲を限定する
         int brank_space_x = (320);
         int brank_space_y = (480);

         // The map edges can be dragged no further than the screen centre (320, 480). Example:
         // map_w 1000 keeps MapPosX within -680..320. Vertically, MapPosY stays within
         // 480-map_h2..480+map_h1.
         if( rect_x > brank_space_x ){
            pApp.pGame.MapPosX = (brank_space_x );
            pScrollInfo.slide_inertia.x  = 0 ;
         }
         if( rect_w < 320 ){
            pApp.pGame.MapPosX = ( -( map_w - 320 ) );
            pScrollInfo.slide_inertia.x  = 0 ;
         }
         if( rect_y > brank_space_y ){
            pApp.pGame.MapPosY = ( brank_space_y + map_h1);
            pScrollInfo.slide_inertia.y  = 0 ;
         }
         if( rect_h < 480 ){
            pApp.pGame.MapPosY = ( 960 - map_h2  - brank_space_y );
            pScrollInfo.slide_inertia.y  = 0 ;
         }

         // Once both clamps or thresholds zero the inertia, slide is cleared so the next drag does
         // not re-base.
         if( ( pScrollInfo.slide_inertia.x == 0 )&&( pScrollInfo.slide_inertia.y == 0 ) ){
            pScrollInfo.slide =  false;
         }
         //　動きがなくなったので、スクロール終了
         if( init )
         {
            pScrollInfo.scroll_type    = 0;
            pScrollInfo.slide_inertia.x= 0 ;
            pScrollInfo.slide_inertia.y= 0 ;
            pScrollInfo.slide          =  false;
         }

         ret = true;
      }

      if( ret != false )
      {
         // Map chips are recalculated only on frames where the map scrolled.
         Map_MathDrawChip( pApp );
      }

      return( ret );
   }

   //////////////////////////////////////////////////////////////////////////////////////////////////
   //　スクロールの座標を設定する
   //！@param[in]   pApp
   //！@param[in]   pScrollInfo   スクロールパラメーター
   //！@param[in]   sx            設定する座標ｘ
   //！@param[in]   sy            設定する座標ｙ
   //以上
   /////////////////////////////////////////////////////////////////////////////////////////////////
   void MScrollMap_SetPos( MAIN_STRUCT pApp,SCROLL_INFO pScrollInfo,int sx, int sy )
   {
      // This applies no clamping and leaves the inertia untouched.
      pApp.pGame.MapPosX = (sx);
      pApp.pGame.MapPosY = (sy);
   }

   //***********************************************************************************************/
   //* MSel_ 選択肢メッセージ                                                                      */
   //***********************************************************************************************/

   //----------------------------------------------------------------------------------------------/
   // 全選択のデータ初期化
   //----------------------------------------------------------------------------------------------/
   void MSel_AllInit(MAIN_STRUCT pApp )
   {
      pApp.pGame.MesSelect = new MES_SELECT();
      pApp.pGame.MesSelect.Button[0] = new BUTTON_INFO();
      pApp.pGame.MesSelect.Button[1] = new BUTTON_INFO();
      pApp.pGame.MesSelect.Button[2] = new BUTTON_INFO();

      pApp.pGame.MesSelect.Seq = 0;
      pApp.pGame.MesSelect.SoftFlag = 0;
   }

   //----------------------------------------------------------------------------------------------/
   // 選択肢用1〜3文字列セット
   //----------------------------------------------------------------------------------------------/
   void MSel_SetMes(MAIN_STRUCT pApp,String pData1, String pData2, String pData3 )
   {
      MES_SELECT pSel = pApp.pGame.MesSelect;

      pSel.Len[0] = (short)rlStr_Len( pData1 );
      // Only the recorded length is capped at 64; the stored string is copied whole.
      if( pSel.Len[0] > (64) )
      {
         pSel.Len[0]= (64);
      }

      pSel.Len[1]= (short)rlStr_Len( pData2 );
      if( pSel.Len[1] > (64)){
         pSel.Len[1] = (64);
      }

      pSel.Len[2]= (short)rlStr_Len( pData3 );
      if( pSel.Len[2] > (64) ){
         pSel.Len[2] = (64);
      }

      pSel.Data[0] = rlStr_Copy(pData1);
      pSel.Data[1] = rlStr_Copy( pData2 );
      pSel.Data[2] = rlStr_Copy( pData3 );
   }

   //----------------------------------------------------------------------------------------------/
   // 選択肢用1文字列分セット
   //----------------------------------------------------------------------------------------------/
   void MSel_AddMes(MAIN_STRUCT pApp, String pData,int pos )
   {
      MES_SELECT pSel = pApp.pGame.MesSelect;

      if( pos == 0 )			//頭の場合
      {
         pSel.SelectPos = ( -1 );		// 位置初期化
         pSel.SelectNum = ( 0 );
         pSel.SelectW = ( 0 );

         pSel.Len[0]	= ( 0 );
         pSel.Len[1]	= ( 0 );
         pSel.Len[2]	= ( 0 );

         pSel.Data[0] = rlStr_Copy( "" );
         pSel.Data[1] = rlStr_Copy( "" );
         pSel.Data[2] = rlStr_Copy( "" );
      }

      short len = (short)rlStr_Len( pData );
      // Strings of length 1 or less are not stored and leave SelectNum unchanged. pos indexes Len,
      // Data and Button, so it must be 0..2.
      if( len > 1 )
      {
         pSel.Len[pos] = len;
         if( pSel.Len[pos] > ( 64 ) ){
            pSel.Len[pos]= ( 64 );
         }
         pSel.Data[pos] = rlStr_Copy( pData );

         // SelectNum follows the last pos stored, so choices should be added in ascending order.
         pSel.SelectNum = (short)( pos + 1);

         int Size = (rlStrImg_GetDrawSize( pApp.System, pData ));	// 文字横幅取得

         if( pSel.SelectW < Size ){ 						// 一番大きいボタンの横幅を取ろう
            pSel.SelectW = Size;
         }
      }
   }

   //----------------------------------------------------------------------------------------------/
   // 選択肢のタップ判定
   //----------------------------------------------------------------------------------------------/
   void MSel_SetKey(MAIN_STRUCT pApp)
   {
      MES_SELECT pSel =  pApp.pGame.MesSelect;

      // 待機中
      if( pSel.Seq == 4 )
      {
         pSel.SelectPos = -1;
         // The first tapped button wins. Taps are read only while Seq is 4.
         for(int i=0;i < pSel.SelectNum;i++){
            if( MButton_isTap(pApp, pSel.Button[i] ) != false ){
               pSel.SelectPos = ( i );		// 何番が選択されたか取ろう

               break;
            }
         }

         if( pSel.SelectPos != -1 ){
            MSound_Play(pApp, 18, 0 );
            pSel.Seq = ( 5 );
         }
      }
   }

   //----------------------------------------------------------------------------------------------/
   // セットされてたらON/OFF
   //----------------------------------------------------------------------------------------------/
   void MSel_SetWindow( MAIN_STRUCT pApp,boolean Flag, MES_SELECT pSel )
   {
      // ONにするとき
      if( ( pSel.Seq == 0 )&&( Flag != false ) )
      {
         // Showing is taken only from Seq 0 with Flag true. MSel_Draw then moves Seq 1 on to 2.
         pSel.Seq = ( 1 );
         pSel.Count = ( 2 );
         pSel.Draw = true;

         //　ボタン設定
         int i;
         for(i=0;i < pSel.SelectNum;i++)
         {
            // This width rule must match MSel_Draw, or the button rect will not line up with the
            // drawn frame. Example: SelectW 200 gives 340.
            int dw = ( pSel.SelectW + 60 );
            if( dw < (340) ){
               dw = (340);
            }
            int key_id = ( 1710 + i );

            MButton_NormalButtonInit( pApp, pSel.Button[i], 0, 0,dw, 93,( -1 ), ( -1 ), ( -1 ), ( -1 ), key_id, 50 );
            MButton_SetState(pApp, pSel.Button[i], 1 );
            MButton_SetEnable(pApp, pSel.Button[i], false);
         }
      }

      // OFFにするとき
      if( ( pSel.Seq == 5 )&&( Flag == false ) )
      {
         // Hiding is taken only from Seq 5, after a pick. MSel_Draw then moves Seq 6 back to 0.
         pSel.Seq	= ( 6 );
         pSel.Count = ( 2 );
         pSel.Draw = true;

         int i;

         //　ボタン解放
         for(i=0;i < pSel.SelectNum;i++)
         {
            MButton_Release( pApp, pSel.Button[i] );
         }
      }
   }

   //----------------------------------------------------------------------------------------------/
   // 描画
   //----------------------------------------------------------------------------------------------/
   void MSel_Draw( MAIN_STRUCT pApp,int Target)
   {
      MES_SELECT pSel = pApp.pGame.MesSelect;

      if( pSel.Draw != false )
      {
         // 表示処理開始
         if( pSel.Seq == 1 )
         {
            pSel.Seq = ( 2 );
            pSel.ReDraw = true;
         }

         // 表示処理終了
         if( pSel.Seq == 6 )
         {
            pSel.Seq = ( 0 );
            pSel.Draw = false;
            pSel.SoftFlag = ( 1 );		// 1フレーム入力処理を止める
         }
         else
         {
            int i;
            // 表示する
            for(i=0;i < pSel.SelectNum;i++)
            {
               // 項目枠
               {
                  BUTTON_INFO pButton = pSel.Button[i];
                  int dw = ( pSel.SelectW + 60 );
                  if( dw < (340) ){
                     dw = (340);
                  }
                  // Rows are 109 apart and the block is centred on 640x960. Example: 3 choices at
                  // width 340 give dx 150 and dy 316, 425 and 534.
                  int dx = ( ( (640) - dw ) / 2 );                        //中心に持ってくるようにする
                  int oh = (109);
                  int ah = oh * pSel.SelectNum;
                  int dy = ( ( (960) - ah ) / 2 ) + ( oh * i );           //中心に持ってくるようにする

                  int bpc_id = ( 97 );		// 背景
                  if( pButton.DrawState == (1)  ){
                     bpc_id = ( 100 );
                  }


                  MDraw_SelectButton( pApp, Target, dx, dy, dw, bpc_id );

                  // Buttons are created disabled and re-enabled and repositioned on each drawn
                  // frame.
                  MButton_SetEnable(pApp, pButton, true);
                  MButton_DrawPos(pApp, pButton, (Target), (dx), (dy));                //ボタンの位置も設定する

                  // 文字
                  int c = (3353110);
                  GRA_DrawStringMeg( pApp, (Target), pSel.Data[i], c, (320), dy+(30), (1) );
               }
            }
            pSel.ReDraw = false;
         }
      }
   }
}
