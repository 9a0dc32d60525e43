package com.example.utils;

import java.util.LinkedHashMap;

/**
 * 表单参数：名称 -> 值
 */
public class HttpParam extends LinkedHashMap<String, String> {
}
