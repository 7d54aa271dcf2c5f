package com.brivivia.android.ui.adapter;

/**
 * 我的游戏 / 在玩的游戏：每行是游戏的公共部分（图标、名称、分类、福利提示）和游戏按钮（下载、打开等状态）
 */
public class MyGamesListAdapter extends CommonAppDownloadAdapter {
}
