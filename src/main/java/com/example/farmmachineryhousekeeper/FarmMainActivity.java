package com.example.farmmachineryhousekeeper;

import com.example.utils.TitleActivity;

/**
 * 农机管家：第一版只有入口，界面只显示名称
 */
public class FarmMainActivity extends TitleActivity {
}
