package com.example.digitalfarm;

import com.example.utils.TitleActivity;

/**
 * 数字农场：第一版只有入口，界面只显示名称
 */
public class DigitalMainActivity extends TitleActivity {
}
