package com.example.intelligentagriculture.activity;

import com.example.utils.TitleActivity;

/**
 * 忘记密码：第一版只有入口，界面只显示名称
 */
public class ForgetpswActivity extends TitleActivity {
}
