/*
 * Holds the app's HTTP endpoint addresses as static strings, plus a few shared mutable static
 * values used across screens. Most endpoints are built by appending a path to API while the class
 * initializes, so reassigning API later does not change them; only the lexingtong.api system
 * property, read before that, moves them all.
 */
package com.example.http_api.v2okhttp.comon;

import java.util.LinkedHashMap;

public class ApiConstant {
    /**
     * This is an absolute address not built from API, so the lexingtong.api property does not
     * redirect it.
     */
    public static String shareLogo = "https://api.loanapp.example/logo.png";
    public static int currentTab;
    public static String from="Mine";
    /**
     * LinkedHashMap keeps insertion order, so iterating it returns chats in the order they were
     * put.
     */
    public static LinkedHashMap<String,String> chatMap= new LinkedHashMap<>();

    //默认域名; the JVM system property lexingtong.api points it elsewhere
    public static String API = System.getProperty("lexingtong.api", "https://api.loanapp.example/");
    //获取验证码
    public static String getCode = API + "auth/account/code";
    //登录
    public static String login = API + "auth/account/phone";
    //获取客服联系方式
    public static String getMyKefu = API + "customer/info";
    //获取首页数据
    public static String getHomeData = API + "getHomePage";
    //获取顶部轮播图
    public static String getBannerTop = API + "getBanners";
    //获取推荐进度
    public static String getProcess = API + "progress";
    //获取文章类型
    public static String getQuestionType = API + "article/types";
    /**
     * Shares its path with getQuestionSearch on the next line, so the two fields hold equal
     * strings.
     */
    public static String getQuestionHot = API + "new/article/list";
    public static String getQuestionSearch = API + "new/article/list";
    //获取常见问题
    public static String getQuestionTypein = API + "article/type/list";
    //常见问题详情
    public static String getQuestionDetail = API + "new/article/detail";
    //消息接口
    public static String getLetterList = API + "letter/list";
    /**
     * Detail, delete and mark-all-read all sit under the same letter/ path as getLetterList.
     */
    public static String getLetterDetail = API + "letter/info";
    public static String getLetterDelete = API + "letter/del";
    public static String getLetterAllRead = API + "letter/read";
    //意见反馈
    public static String getFeedBack = API + "feedback";
    //注销账号
    public static String getUnRegist = API + "app/cancel";

    public static String getReadArticle = API + "readArticle";

    public static String getProtocol = API + "appDeal";

    public static String getAppNotice = API + "appNotice";

    /**
     * Unlike the other paths, this one adds its own api/ segment after the base address.
     */
    public static String userTip = API + "api/activeUser";

    //用户协议
    public static String privacy = "https://cdns.loanapp.example/static_html/lxt_register.html";
    //隐私政策
    public static String service = "https://cdns.loanapp.example//static_html/lxt_private.html";

}
