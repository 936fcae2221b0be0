/*
 * Holds the server endpoints as string constants, each formed by appending a path under app/home/
 * to baseUrl; the trailing comments give each endpoint's purpose. Every field is a static final
 * String built only from literals, so each is a compile-time constant that the compiler copies
 * into the classes that use it. Changing baseUrl therefore takes effect only after those classes
 * are recompiled too.
 */
package com.dj.conslehome.utils;

public class MyUrl {


    /**
     * Ends with a slash, so each path below is appended without one of its own; removing it would
     * run the host and the path together.
     */
    public static final String baseUrl = "https://api.example/";
    /**
     * A complete image address on its own, not built from baseUrl, so changing baseUrl leaves it
     * as it is.
     */
    public static final String testImg = "https://c-ssl.duitang.com/uploads/item/201511/13/20151113193122_AKMrH.jpeg";
    public static final String setPassword = baseUrl + "app/home/setPassword"; //设置密码
    public static final String updateUserInfo = baseUrl + "app/home/updateUserInfo"; //修改信息
    public static final String getUserInfo = baseUrl + "app/home/getUserInfo"; //getUserInfo
    public static final String appApiLogin = baseUrl + "app/home/appApiLogin"; //登录
    public static final String getCode = baseUrl + "app/home/getCode"; //获取验证码
    public static final String loginByCode = baseUrl + "app/home/loginByCode"; //通过验证码登录
    public static final String updatePassword = baseUrl + "app/home/updatePassword"; //修改密码
    public static final String homePageData = baseUrl + "app/home/homePageData"; //首页数据
    public static final String taskList = baseUrl + "app/home/taskList"; //任务列表
    /**
     * The constant name matches the path segment exactly, including its capital letter.
     */
    public static final String AddPointList = baseUrl + "app/home/AddPointList"; //获取积分
    public static final String automaticConversion = baseUrl + "app/home/automaticConversion"; //自动兑换
    public static final String addFamilyGroup = baseUrl + "app/home/addFamilyGroup"; //创建自己的家庭
    public static final String inviteTeamMembersSubmit = baseUrl + "app/home/inviteTeamMembersSubmit";  //加入别人家庭
    public static final String familyGroupList = baseUrl + "app/home/familyGroupList";  //家庭信息列表
    public static final String captainEliminateTeamMembers = baseUrl + "app/home/captainEliminateTeamMembers";  //队长踢人
    public static final String leaveTeamMembers = baseUrl + "app/home/leaveTeamMembers";  //离队
    public static final String captainLeaveTeamMembers = baseUrl + "app/home/captainLeaveTeamMembers";  //队长解散
    public static final String addWaterCard = baseUrl + "app/home/addWaterCard";  //添加水卡
    public static final String waterCardList = baseUrl + "app/home/waterCardList";  //水卡信息列表
    public static final String deleteWaterCard = baseUrl + "app/home/deleteWaterCard";  //删除水卡
    public static final String getPointsdetailList = baseUrl + "app/home/getPointsdetailList";  //积分明细列表
    public static final String findUpdate = baseUrl + "app/home/findUpdate";  //版本检查
    public static final String getWaterOn = baseUrl + "app/home/getWaterOn";  //打开热水器
    public static final String getWaterOnIntegral = baseUrl + "app/home/getWaterOnIntegral";  //是否开启水机开关
    public static final String scanningCodeToFetchWater = baseUrl + "app/home/scanningCodeToFetchWater";  //检测水卡状态
    public static final String stopWater = baseUrl + "app/home/stopWater";  //关闭热水器
    public static final String stopWaterIntegral = baseUrl + "app/home/stopWaterIntegral";  //是否关闭水机开关
    public static final String pointsConversion = baseUrl + "app/home/pointsConversion";  //手动兑换积分到现金
    /**
     * The field is named upload but points at the uploadImg path, so search by the path when
     * tracing requests.
     */
    public static final String upload = baseUrl + "app/home/uploadImg";  // 图片上传
    public static final String payzhifu = baseUrl + "app/home/payzhifu";  // 支付


}
