package com.garrarel.lottery.activity;
public class AC_Main extends android.app.Activity {}
