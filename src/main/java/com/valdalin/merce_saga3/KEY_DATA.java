package com.valdalin.merce_saga3;

class KEY_DATA
{
	boolean Enable;
	int Param;
	boolean MoveFlag;	//ボールの表示が小さくなる為にそれを管理する
	boolean isRegistList;
	int[] RectSize= new int[4];
	float RectAR;	//リスト内の画像は XYWH 矩形範囲の時のみ使用
	int MapX;	//マップオブジェクト管轄タイル
	int MapY;
	int HitType;	//対象の判定結果
	/**
	 * Delay is a long and DelayTime is a float; they are separate fields, and writing one does not
	 * update the other.
	 */
	long Delay;
	float DelayTime;//移動時の実経過時間タイマー
	boolean DelayFlag;
	int Priority;		//判定されるランクの優先度数値
	boolean MapObject;		//マップのオブジェクトを利用しているかどうか
	boolean InputSelect;		//ボールタイプのタッチ選択中かどうか
};
