package com.valdalin.merce_saga3;

class SCROLL_INFO
{
	KEY_DATA KeyDataBG = new KEY_DATA();		// 全画面でスクロールが可能なキー情報

	/**
	 * Allocates 1000 null references; only KeyDataBG and the two PointF fields exist on a new
	 * instance.
	 */
	KEY_DATA[] KeyData = new KEY_DATA[1000];	// スクロール内で使うキー
	int key_id;				//キーＩＤ
	int select_type;		//選択種類(0:キー　1:アイテム等	2:表)

	int select_pos;			//選択位置
	int key_priority;		//キーの優先設定

	int create_max;			//作成総数保存
	int list_max;			//表示するリストの数
	int scroll_type;		//(0:単スクロール 1:ページ)
	int scroll_direct;		//スクロール方向(0:縦スクロール 1:横スクロール)

	PointF scroll_nowpos = new PointF();		//現在のスクロール位置

	int bar_offset;			//バーの位置

	int top_space;			//スクロールの上の余白(作成を始める位置)
	int buttom_space;		//スクロールの下の余白
	int sx, sy, dw, dh, dx, dy;

	float sub_move_param;
	boolean bar_view, slide;

	PointF slide_inertia = new PointF();
};
