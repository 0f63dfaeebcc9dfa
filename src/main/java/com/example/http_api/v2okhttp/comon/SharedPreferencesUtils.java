/*
 * Wraps one SharedPreferences file behind a lazily created singleton, with key-name constants and
 * typed get and put helpers. init must run with a Context before any other instance method,
 * because each of them uses the static mPres handle and would throw a NullPointerException while
 * it is unset. Writes go through apply, so memory updates at once and the disk write happens
 * asynchronously. Missing keys never yield null: strings read as empty, numbers as zero and
 * booleans as true.
 */
package com.example.http_api.v2okhttp.comon;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtils {
    public static final String NEXTSTEP = "";
    public static final String NICKNAME = "nickname";
    public static final String PHONENUM = "phonenum";
    public static final String TOKEN = "token";
    public static final String EASE_ID = "ease_id";
    public static final String AGREEMENT_SHOW = "agreement_show";
    public static final String ISGUIDE = "isguide";
    public static final String ISNOTIFY = "isnotify";
    public static final String ISCHAT = "ischat";
    //私聊
    public static final String LETTER = "letter";
    public static final String TYPE = "type";
    public static final String UUID = "uuid";
    /**
     * 表示第一次发私聊历史记录的字段
     */
    public static final String FIRSTSENDMSG = "firstsendmsg";
    /**
     * 再发记录 已经添加过的
     */
    public static final String ALREADYADDMESSAGE = "alreadyaddmessage";
    /**
     * 用户协议对话框显示
     */
    public static boolean isAgreementDialogShow;

    /**
     * 文件保存地址
     */
    private static final String SP_NAME = "";
    /**
     * 文件句柄
     */
    private static SharedPreferences mPres;
    /**
     * 用于单例模式的对象
     */
    private static SharedPreferencesUtils mInstance = null;

    /**
     * 组件初始化
     *
     * @param context 上下文
     */
    public void init(Context context) {
        // mPres is static, so a single init serves every reference obtained from getInstance.
        mPres = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 全部清除
     */
    public void clear() {
        // Removes every key in the file, including the token and agreement flags, in one apply.
        SharedPreferences.Editor editor = mPres.edit();
        editor.clear();
        editor.apply();
    }

    /**
     * 获取单例
     *
     * @return 单例
     */
    public static SharedPreferencesUtils getInstance() {
        // Creates the instance on the first call and returns that same object on every later call.
        if (mInstance == null) {
            mInstance = new SharedPreferencesUtils();
        }
        return mInstance;
    }

    /**
     * 字符串读取
     *
     * @param key 关键字
     * @return 返回值
     */
    public String getString(String key) {
        return mPres.getString(key, "");
    }

    /**
     * 整形值读取
     *
     * @param key 关键字
     * @return 返回值
     */
    public int getInt(String key) {
        return mPres.getInt(key, 0);
    }

    /**
     * 长整型值读取
     *
     * @param key 关键字
     * @return 返回值
     */
    public Long getLong(String key) {
        // The primitive long from getLong is boxed into the Long return type, so the result is
        // never null; an absent key gives 0L.
        return mPres.getLong(key, 0);
    }

    /**
     * 布尔值读取
     *
     * @param key 关键字
     * @return 返回值
     */
    public boolean getBool(String key) {
        // An absent key reads as true, so a flag such as ISGUIDE stays true until putBool stores
        // false.
        return mPres.getBoolean(key, true);
    }

    /**
     * 字符串输出
     *
     * @param key 关键字
     */
    public void putString(String key, String value) {
        SharedPreferences.Editor editor = mPres.edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * 整形值输出
     *
     * @param key 关键字
     */
    public void putInt(String key, int value) {
        SharedPreferences.Editor editor = mPres.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    /**
     * 布尔值输出
     *
     * @param key 关键字
     */
    public void putBool(String key, boolean value) {
        // Once this is stored, getBool returns the stored value instead of the default true.
        SharedPreferences.Editor editor = mPres.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

}
