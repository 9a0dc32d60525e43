package com.example.intelligentagriculture.activity;

import com.example.utils.TitleActivity;

/**
 * 注册：第一版只有入口，界面只显示名称
 */
public class RegisterActivity extends TitleActivity {
}
