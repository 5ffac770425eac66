package com.zentavex.study;

/**
 * 接口地址（都以 ApiConfig.BASE_URL 开头）和各接口要返回的字段
 */
public class ApiUrls {

	// 登录
	public static final String LOGIN_URL = ApiConfig.BASE_URL + "user/login";
	// 退出登录
	public static final String LOGOUT_URL = ApiConfig.BASE_URL + "user/logout";
	// 游客码
	public static final String YK_CODE_URL = ApiConfig.BASE_URL + "user/yk_code";
	// 游客登录
	public static final String YK_LOGIN_URL = ApiConfig.BASE_URL + "user/yk_login";
	// 发送验证码
	public static final String SEND_CODE_URL = ApiConfig.BASE_URL + "user/send_code";
	// 注册
	public static final String USER_SAVE_URL = ApiConfig.BASE_URL + "user/save";
	// 填写邀请码
	public static final String USER_INVITE_URL = ApiConfig.BASE_URL + "user/invite";
	// 用户详情
	public static final String USER_GET_DETAIL_URL = ApiConfig.BASE_URL + "user/get_detail";
	// 修改资料（昵称、头像）
	public static final String USER_SAVE_PROFILE_URL = ApiConfig.BASE_URL + "user/save_profile";
	// 找回密码
	public static final String PASSWORD_FORGET_URL = ApiConfig.BASE_URL + "user/password_forget";
	// 修改密码
	public static final String PASSWORD_RESET_URL = ApiConfig.BASE_URL + "user/password_reset";
	// 刷新令牌
	public static final String TOKEN_REFRESH_URL = ApiConfig.BASE_URL + "user/token_refresh";
	// 未读消息数
	public static final String MESSAGE_UNREAD_COUNT_URL = ApiConfig.BASE_URL + "message/unread_count";
	// 消息列表
	public static final String MESSAGE_LIST_URL = ApiConfig.BASE_URL + "message/list";
	// 最新活动
	public static final String ACTIVITY_LATEST_URL = ApiConfig.BASE_URL + "activity/latest";
	// 签到
	public static final String SIGN_SAVE_URL = ApiConfig.BASE_URL + "sign/save";
	// 今天是否已签到
	public static final String SIGN_WHETHER_URL = ApiConfig.BASE_URL + "sign/whether";
	// 题库列表
	public static final String BANK_LIST_URL = ApiConfig.BASE_URL + "bank/list";
	// 知识点列表
	public static final String KNOWLEDGE_LIST_URL = ApiConfig.BASE_URL + "knowledge/list";
	// 最新视频
	public static final String KNOWLEDGE_NEW_LIST_URL = ApiConfig.BASE_URL + "knowledge/new_list";
	// 试题列表
	public static final String QUESTION_LIST_URL = ApiConfig.BASE_URL + "question/list";
	// 试题详情
	public static final String QUESTION_GET_URL = ApiConfig.BASE_URL + "question/get";
	// 拍照搜题
	public static final String QUESTION_SEARCH_URL = ApiConfig.BASE_URL + "question/search";
	// 试卷省份
	public static final String PAPER_PROVINCE_LIST_URL = ApiConfig.BASE_URL + "paper/province_list";
	// 试卷列表
	public static final String PAPER_LIST_URL = ApiConfig.BASE_URL + "paper/list";
	// 试卷试题
	public static final String PAPER_QUESTION_LIST_URL = ApiConfig.BASE_URL + "paper/question_list";
	// 专题列表
	public static final String VIDEOSET_LIST_URL = ApiConfig.BASE_URL + "videoset/list";
	// 专题视频
	public static final String VIDEO_LIST_URL = ApiConfig.BASE_URL + "video/list";
	// 收藏/取消收藏
	public static final String FAVORITE_SAVE_URL = ApiConfig.BASE_URL + "favorite/save";
	// 收藏的视频
	public static final String FAVORITE_VIDEO_LIST_URL = ApiConfig.BASE_URL + "favorite/video_list";
	// 收藏的试题
	public static final String FAVORITE_QUESTION_LIST_URL = ApiConfig.BASE_URL + "favorite/question_list";
	// 赞
	public static final String PRAISE_SAVE_URL = ApiConfig.BASE_URL + "praise/save";
	// 课程列表
	public static final String COURSEWK_LIST_URL = ApiConfig.BASE_URL + "coursewk/list";
	// 我的课程
	public static final String COURSEWK_MINE_LIST_URL = ApiConfig.BASE_URL + "coursewk/mine_list";
	// 课程的讲次
	public static final String LESSON_RECORD_LIST_URL = ApiConfig.BASE_URL + "lesson_record/list";
	// 下单
	public static final String COURSE_ORDER_ADD_URL = ApiConfig.BASE_URL + "course_order/add";
	// 我的订单
	public static final String COURSE_ORDER_LIST_URL = ApiConfig.BASE_URL + "course_order/list";
	// 提问列表
	public static final String ASK_LIST_URL = ApiConfig.BASE_URL + "ask/list";
	// 可邀请回答的同学
	public static final String ASK_ACTIVE_LIST_URL = ApiConfig.BASE_URL + "ask/active_list";
	// 提问详情
	public static final String ASK_GET_URL = ApiConfig.BASE_URL + "ask/get";
	// 提问
	public static final String ASK_SAVE_URL = ApiConfig.BASE_URL + "ask/save";
	// 邀请回答
	public static final String ASK_INVITE_URL = ApiConfig.BASE_URL + "ask/invite";
	// 回答列表
	public static final String ASK_ANSWER_LIST_URL = ApiConfig.BASE_URL + "ask/answer/list";
	// 回答
	public static final String ASK_ANSWER_SAVE_URL = ApiConfig.BASE_URL + "ask/answer/save";
	// 采纳回答
	public static final String ASK_ANSWER_ACCEPT_URL = ApiConfig.BASE_URL + "ask/answer/accept";
	// 举报
	public static final String ASK_REPORT_SAVE_URL = ApiConfig.BASE_URL + "ask/report/save";
	// 意见反馈
	public static final String FEEDBACK_SAVE_URL = ApiConfig.BASE_URL + "feedback/save";
	// 学币记录
	public static final String ORDER_LIST_URL = ApiConfig.BASE_URL + "order/list";
	// 兑换规则
	public static final String MALL_EXCHANGE_RULES_URL = ApiConfig.BASE_URL + "mall/exchange_rules";
	// 提现账户
	public static final String MALL_ACCOUNT_LIST_URL = ApiConfig.BASE_URL + "mall/account/list";
	// 添加提现账户
	public static final String MALL_ACCOUNT_SAVE_URL = ApiConfig.BASE_URL + "mall/account/save";
	// 提现
	public static final String MALL_WITHDRAW_COIN_URL = ApiConfig.BASE_URL + "mall/withdraw_coin";
	// 找老师（按距离或价格）
	public static final String TEACHER_LIST = ApiConfig.BASE_URL + "teacher/list";
	// 老师资料
	public static final String GET_TEACHER_INFO = ApiConfig.BASE_URL + "teacher/get_info";
	// 修改老师资料
	public static final String UPDATE_TEACHER_INFO = ApiConfig.BASE_URL + "teacher/update_info";
	// 认证图片
	public static final String IMAGE_LIST = ApiConfig.BASE_URL + "teacher/image_list";
	// 上传认证图片
	public static final String UPLOAD_AUTH_IMAGE = ApiConfig.BASE_URL + "teacher/upload_auth_image";
	// 预约老师
	public static final String SAVE_ORDER = ApiConfig.BASE_URL + "teacher/order/save";
	// 家教订单
	public static final String ORDER_LIST = ApiConfig.BASE_URL + "teacher/order/list";
	// 上传文件
	public static final String UPLOAD_FILE_URL = ApiConfig.BASE_URL + "file/upload";

	/** fields 参数：要返回的部分 */
	// 最新活动
	public static final String ACTIVITY_FIELDS = "activity";
	// 用户详情：学币
	public static final String COIN_FIELD = "coin";
	// 用户详情：各项任务的学币
	public static final String HANDLE_COUNTS_FIELD = "handleCounts";
	// 提现账户
	public static final String ACCOUNT_FIELDS = "account,payType";
	// 提现记录
	public static final String ORDER_FIELDS = "order,status,accountDetail";
	// 任务记录
	public static final String ORDER_HANDLE_FIELDS = "order,orderHandle";
	// 课程列表
	public static final String COURSEWK_FIELDS = "courseWK,subject,k12Grade,courseWKBuy";
	// 我的课程
	public static final String COURSEWK_MINE_FIELDS = "courseWK,subject,k12Grade,courseWKBuy";
	// 我的订单
	public static final String COURSE_ORDER_FIELDS = "courseOrder,courseWKDetail,status";
	// 课程的讲次
	public static final String KNOWLEDGE_DETAIL_FIELDS = "knowledgeNewDetail";
	// 试题列表
	public static final String QUESTION_DETAIL_FIELDS = "id,content,options,answer,analyze,dynamic,userRelated,videoDetail.video";
	// 专题列表
	public static final String VIDEOSET_FIELDS = "videoSet,grade,subject";
	// 专题视频
	public static final String VIDEO_RELATED_FIELDS = "video,dynamic,userRelated,grade,subject";
}
