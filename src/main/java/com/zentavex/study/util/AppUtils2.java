/*
 * Collects static helpers for several jobs: HTML text for questions, options and answers;
 * parent-child trees built from a flat list of knowledge points; date, number and distance
 * formatting; screen metrics; lookups between subject, grade and state names and ids; and screen
 * launches for login, web pages, the dialer and QQ groups. parseKnowldegeNew shares three static
 * maps with removeParentIfTopLevel and clears them at the start of each call. Several lookup
 * tables are built on first use and then kept. refreshToken sends a request whose reply
 * TokenRefreshCallback applies. addRemind and cancelRemind schedule and cancel a daily reminder
 * through matching broadcast PendingIntents.
 */
package com.zentavex.study.util;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.DisplayMetrics;

import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.ApiUrls;
import com.zentavex.study.BaseApplication;
import com.zentavex.study.ParamKeys;
import com.zentavex.study.PrefKeys;
import com.zentavex.study.activity.login.LoginActivity;
import com.zentavex.study.db.UserDao;
import com.zentavex.study.common.activity.WebActivity;
import com.zentavex.study.common.manager.RequestSender;
import com.zentavex.study.model.BankDetail;
import com.zentavex.study.model.Knowledge;
import com.zentavex.study.model.KnowledgeDetail;
import com.zentavex.study.model.Option;
import com.zentavex.study.model.QuestionDetail;
import com.zentavex.study.model.Subject;
import com.zentavex.study.model.User;
import com.zentavex.study.model.UserDetail;
import com.zentavex.study.receiver.RemindReceiver;
import com.zentavex.study.widget.CoinGainDialog;
import com.tools.util.LogUtil;
import com.umeng.message.UmengRegistrar;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 静态工具类
 * 
 */
public class AppUtils2 {

	/**
	 * Produces the same text as makeContent but with no number prefix and no link, because index 0
	 * skips the prefix and a null url skips the anchor.
	 */
	public static String makeContentNoIndex(QuestionDetail question, boolean mainAsk) {
		return makeContent(question, 0, mainAsk, null, null);
	}



	
	/**
	 * Builds HTML for a question in this order: an "i.    " prefix when i is positive, the stem
	 * with its trailing <br> and whitespace removed, options A to D in fixed order, then an
	 * optional link. Each option appears only when it is present and non-empty. Example: i=3 with
	 * options A and B gives "3.    stem<br>A、x<br>B、y<br>".
	 */
	public static String makeContent(QuestionDetail question, int i, boolean mainAsk,
			String url, String text) {
		StringBuffer asbuffer = new StringBuffer();
		if (i > 0) {
			asbuffer.append(i).append(".    ");

		}
		asbuffer.append(question.getContent().replaceAll("<br>\\s*$", ""));
		asbuffer.append("<br>");
		ArrayList<Option> options = question.getOptions();
		if (options != null && options.size() > 0) {
			// Options are keyed by id, so a repeated id keeps the last text, and ids other than A
			// to D never appear in the output.
			HashMap<String, String> optionsMap = new HashMap<String, String>();
			for (Option option : options) {
				optionsMap.put(option.getId(), option.getText());
			}
			if (optionsMap.get("A") != null && optionsMap.get("A").length() > 0) {
				asbuffer.append("A、").append(
						optionsMap.get("A").replaceAll("<br>$", ""))
						.append("<br>");
			}
			if (optionsMap.get("B") != null && optionsMap.get("B").length() > 0) {
				asbuffer.append("B、").append(
						optionsMap.get("B").replaceAll("<br>$", ""))
						.append("<br>");
			}
			if (optionsMap.get("C") != null && optionsMap.get("C").length() > 0) {
				asbuffer.append("C、").append(
						optionsMap.get("C").replaceAll("<br>$", ""))
						.append("<br>");
			}
			if (optionsMap.get("D") != null && optionsMap.get("D").length() > 0) {
				asbuffer.append("D、").append(
						optionsMap.get("D").replaceAll("<br>$", ""));

			}
		}
		// The link is added whenever url is non-null. A null text is then appended as the word
		// null by string concatenation.
		if (url != null) {
			asbuffer.append("<br><br>" + "<a href='" + url + "'>" + text + "</a>");
		}
		return asbuffer.toString();
	}

	/**
	 * Joins every answer with no separator, after trimming a trailing <br> and whitespace from
	 * each one. A null answer array leaves only the optional number prefix. The result is also
	 * sent to the debug log.
	 */
	public static String makeAnswerContent(QuestionDetail question, int i) {
		StringBuffer asbuffer = new StringBuffer();
		if (i > 0) {
			asbuffer.append(i).append(".    ");
		}

		String[] answers = question.getAnswer();
		if(answers != null) {
			for (int j = 0; j < answers.length; j++) {
				asbuffer.append(answers[j].replaceAll("<br>\\s*$", ""));
			}
		}
		String string = asbuffer.toString();
		LogUtil.d(string);
		return string;
	}

	public static String makeContent(String content) {
		// Removes only the last trailing <br> and any whitespace after it, so "a<br><br>" becomes
		// "a<br>". A null content throws NullPointerException.
		return content.replaceAll("<br>\\s*$", "");
	}

	/**
	 * Collects the entries whose pid equals the given id and skips any with no questions. Each
	 * match gets its children by recursion on its own id unless its level is 3 or more. Every
	 * level scans the whole list again. setChild changes the shared KnowledgeDetail objects in
	 * place. Example: pid 0 picks the roots, then each root's id picks its children.
	 */
	public static List<KnowledgeDetail> parseKnowledge(ArrayList<KnowledgeDetail> list, int pid) {
		List<KnowledgeDetail> result = new ArrayList<KnowledgeDetail>();
		for (int i = 0; i < list.size(); i++) {
			KnowledgeDetail detail = list.get(i);
			Knowledge knowledge = detail.getKnowledge();
			if (knowledge.getQuestion_num() <= 0) {
				continue;
			}
			if (knowledge.getPid() == pid) {
				result.add(detail);
				if (knowledge.getLevel() < 3) {
					detail.setChild(parseKnowledge(list, knowledge.getId()));
				}
			}
		}
		return result;

	}

	/**
	 * A plain filter that keeps entries whose pid equals the second argument. It builds no
	 * children and ignores question counts.
	 */
	public static List<KnowledgeDetail> parseKnowledgeByPid(ArrayList<KnowledgeDetail> list, int level) {
		List<KnowledgeDetail> result = new ArrayList<KnowledgeDetail>();
		for (int i = 0; i < list.size(); i++) {
			KnowledgeDetail detail = list.get(i);
			int pid = detail.getKnowledge().getPid();
			if (pid == level) {
				result.add(detail);
			}
		}
		return result;
	}

	/**
	 * Takes entries at exactly the given level that have questions. For levels below 3 it fills
	 * their children through parseKnowledge, using each entry's id as the parent.
	 */
	public static List<KnowledgeDetail> parseLevelKnowledge(ArrayList<KnowledgeDetail> list, int level) {
		List<KnowledgeDetail> result = new ArrayList<KnowledgeDetail>();
		for (int i = 0; i < list.size(); i++) {
			KnowledgeDetail detail = list.get(i);
			Knowledge knowledge = detail.getKnowledge();
			if (knowledge.getLevel() == level
					&& knowledge.getQuestion_num() > 0) {
				if (level < 3) {
					detail.setChild(parseKnowledge(list, knowledge.getId()));
				}
				result.add(detail);
			}
		}
		return result;
	}

	/**
	 * Holds all entries by id, minus the level-1 entries that removeParentIfTopLevel removes.
	 * parseKnowldegeNew clears and refills it on every call.
	 */
	static HashMap<Integer, KnowledgeDetail> knowledgeById = new HashMap<Integer, KnowledgeDetail>();
	/**
	 * Maps a parent id to one entry with that parent. When several entries share a pid, the last
	 * one iterated wins. Only containsKey is read, so keeping one entry is enough.
	 */
	static HashMap<Integer, KnowledgeDetail> knowledgeByParentId = new HashMap<Integer, KnowledgeDetail>();
	/**
	 * Holds level-1 entries by id. removeParentIfTopLevel reads it to decide whether a grandparent
	 * is top level.
	 */
	static HashMap<Integer, KnowledgeDetail> topLevelKnowledge = new HashMap<Integer, KnowledgeDetail>();

	/**
	 * Builds the display tree in stages: bucket entries by level, drop level-1 entries above a
	 * level-3 chain, split the rest into two groups, add a synthetic "其他" entry, then build trees
	 * from each group and keep only roots that have children. Entries at levels other than 1 to 3
	 * skip the buckets but still enter knowledgeById.
	 */
	public static List<KnowledgeDetail> parseKnowldegeNew(ArrayList<KnowledgeDetail> list) {
		List<KnowledgeDetail> result = new ArrayList<KnowledgeDetail>();

		ArrayList<KnowledgeDetail> resultFirst = new ArrayList<KnowledgeDetail>();
		ArrayList<KnowledgeDetail> resultSecond = new ArrayList<KnowledgeDetail>();

		HashMap<Integer, KnowledgeDetail> levelTwo = new HashMap<Integer, KnowledgeDetail>();
		HashMap<Integer, KnowledgeDetail> levelThree = new HashMap<Integer, KnowledgeDetail>();

		topLevelKnowledge.clear();

		knowledgeById.clear();
		knowledgeByParentId.clear();
		for (KnowledgeDetail knowledgeDetail : list) {
			int level = knowledgeDetail.getKnowledge().getLevel();
			int id = knowledgeDetail.getKnowledge().getId();
			switch (level) {
			case 1:
				topLevelKnowledge.put(id, knowledgeDetail);
				break;
			case 2:
				levelTwo.put(id, knowledgeDetail);
				break;
			case 3:
				levelThree.put(id, knowledgeDetail);
				break;
			}
			knowledgeById.put(id, knowledgeDetail);
		}
		// For a level-3 entry whose parent is level 2 and whose grandparent is level 1, the
		// grandparent is removed from knowledgeById. The level-2 parent therefore acts as a root
		// later. Example: the chain 1→10→100 removes 1.
		for (Map.Entry<Integer, KnowledgeDetail> entry : levelThree.entrySet()) {
			removeParentIfTopLevel(entry.getValue(), levelTwo, 2);
		}

		for (Map.Entry<Integer, KnowledgeDetail> entry : knowledgeById.entrySet()) {
			KnowledgeDetail value = entry.getValue();
			knowledgeByParentId.put(value.getKnowledge().getPid(), value);
		}
		// An entry that is still some entry's parent goes to resultSecond. A childless entry with
		// pid 0 goes to resultFirst. Every other childless entry also goes to resultSecond. The
		// loop follows HashMap order, not input order.
		for (Map.Entry<Integer, KnowledgeDetail> entry : knowledgeById.entrySet()) {
			Knowledge knowledge = entry.getValue().getKnowledge();
			if (knowledgeByParentId.containsKey(knowledge.getId())) {
				resultSecond.add(entry.getValue());
			} else if (knowledge.getPid() == 0) {
				resultFirst.add(entry.getValue());
			} else {
				resultSecond.add(entry.getValue());
			}
		}

		// 增加“其他”显示
		KnowledgeDetail detail = new KnowledgeDetail();
		// The synthetic entry has id 0, so when resultFirst is built into trees, its children are
		// the pid-0 entries that have questions. Its positive question_num lets it pass the empty
		// check.
		Knowledge knowledge = new Knowledge();
		knowledge.setText("其他");
		knowledge.setQuestion_num(12);
		knowledge.setId(0);
		knowledge.setPid(-1);
		knowledge.setLevel(1);
		detail.setKnowledge(knowledge);
		resultFirst.add(detail);

		System.out.println(resultSecond.size() +" "+ resultSecond);
		System.out.println(resultFirst.size() +" "+ resultFirst);

		// In resultSecond, every level-1 or level-2 entry with questions becomes a candidate root.
		// A level-2 entry can therefore appear both as a root and inside its parent's children.
		// Roots without children are dropped.
		List<KnowledgeDetail> parseKnowledgeNew = parseKnowledgeNew(resultSecond);
		for (KnowledgeDetail detail2 : parseKnowledgeNew) {
			if (detail2.getChild().size() > 0) {
				result.add(detail2);
			}
		}

		// Apart from "其他", every entry in resultFirst has pid 0, so those entries gain children
		// only if their own id is 0. "其他" survives only if at least one of them has questions.
		List<KnowledgeDetail> parseKnowledgeNew2 = parseKnowledgeNew(resultFirst);
		for (KnowledgeDetail detail2 : parseKnowledgeNew2) {
			if (detail2.getChild().size() > 0) {
				result.add(detail2);
			}
		}
		return result;
	}

	/**
	 * Looks up the level-3 entry's parent among the level-2 entries. When level is 2 and that
	 * parent's pid is a top-level id, the grandparent is removed from knowledgeById. Nothing
	 * happens if the parent is not level 2.
	 */
	private static void removeParentIfTopLevel(KnowledgeDetail knowledgeDetail, HashMap<Integer, KnowledgeDetail> levelTwo, int level) {
		int pid = knowledgeDetail.getKnowledge().getPid();
		if (levelTwo.containsKey(pid)) {
			KnowledgeDetail detail = levelTwo.get(pid);
			if (level == 2) {
				int ppid = detail.getKnowledge().getPid();
				if (topLevelKnowledge.containsKey(ppid)) {
					knowledgeById.remove(ppid);
				}
			}
		}
	}

	/**
	 * Makes each entry below level 3 that has questions a root and gathers its children from the
	 * same list by parent id. Level-3 entries never become roots here.
	 */
	public static ArrayList<KnowledgeDetail> parseKnowledgeNew(ArrayList<KnowledgeDetail> list) {
		ArrayList<KnowledgeDetail> result = new ArrayList<KnowledgeDetail>();
		for (KnowledgeDetail detail : list) {
			Knowledge knowledge = detail.getKnowledge();
			if (knowledge.getQuestion_num() <= 0) {
				continue;
			}
			if (knowledge.getLevel() < 3) {
				detail.setChild(parseKnowledgeNew(list, knowledge.getId()));
				result.add(detail);
			}
		}
		return result;

	}

	/**
	 * Uses the same recursion as parseKnowledge but returns an ArrayList. It links entries only
	 * within the list passed in, so a child whose parent is missing from that list is never
	 * attached.
	 */
	public static ArrayList<KnowledgeDetail> parseKnowledgeNew(ArrayList<KnowledgeDetail> list, int pid) {
		ArrayList<KnowledgeDetail> result = new ArrayList<KnowledgeDetail>();
		for (int i = 0; i < list.size(); i++) {
			KnowledgeDetail detail = list.get(i);
			Knowledge knowledge = detail.getKnowledge();
			if (knowledge.getQuestion_num() <= 0) {
				continue;
			}
			if (knowledge.getPid() == pid) {
				result.add(detail);
				if (knowledge.getLevel() < 3) {
					detail.setChild(parseKnowledgeNew(list, knowledge.getId()));
				}
			}
		}
		return result;

	}


	// get the absoluth path of orial pic
	public static String getImagePath(Context context, Uri mUri) {
		// Schemes other than content and file fall through, and the Uri string is returned
		// unchanged.
		String imagepath = mUri.toString();
		if (mUri.getScheme().equals("content")) {
			ContentResolver cr = context.getContentResolver();
			// Assumes the query returns a non-null cursor with at least one row. Without the DATA
			// column the Uri string is kept.
			Cursor cursor = cr.query(mUri, null, null, null, null);
			try {
				int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
				cursor.moveToFirst();
				if (index >= 0) {
					imagepath = cursor.getString(index);
				}
			} finally {
				cursor.close();
			}
		} else if (mUri.getScheme().equals("file")) {
			// For a file Uri, the result joins the host, a slash and the path as strings.
			imagepath = mUri.getHost() + "/" + mUri.getPath();
		}
		return imagepath;
	}

	/**
	 * 判断时间是否过期 条件 给定时间比现在晚600分钟以上
	 */
	@SuppressLint("SimpleDateFormat")
	public static boolean isExpire(String time) {

		boolean isExpire = false;
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		
		try {
			int expect = 60;// 60 * 10
			// A string not in yyyy-MM-dd HH:mm:ss form makes parse throw, and the method then
			// returns false.
			Date expectDate = format.parse(time);
			long currentTime = System.currentTimeMillis();
			/*
			 * 以10分钟为单位的时间差
			 */
			int minute = (int) ((expectDate.getTime() - currentTime) / (10 * 60 * 1000));
			// Integer division truncates to whole 10-minute units. For example, 605 minutes ahead
			// gives 60, which is not above expect, so the result is false. 610 minutes gives 61,
			// so the result is true. Past times give negative units and false.
			if (minute > expect) {
				isExpire = true;
			}

		} catch (ParseException e) {
			e.printStackTrace();
		}


		
		return isExpire;
	}

	/**
	 * 清理用户信息
	 * 
	 * @param context
	 */
	public static void clearLocalUser(Context context) {
		BaseApplication app = BaseApplication.getApplication();
		// Requires BaseApplication to hold a current user, because that user's uid selects the row
		// to delete.
		new UserDao(context).delete(app.getCurrentUser().getUid());
	}

	/**
	 * 创建游客登陆
	 * 
	 * @param context
	 * @return
	 */
	public static UserDetail createVisitor(Context context) {
		UserDetail userDetail = new UserDetail();
		User visitor = new User();
		visitor.setUsername("游客");
		visitor.setNick("游客");
		visitor.setPassword("");
		visitor.setAvatar("");
		visitor.setUserType(9);// 9代表游客
		userDetail.setUser(visitor);
		return userDetail;
	}

	/**
	 * 判断字符串是否为空或"",不是的返回true
	 * 
	 * @param str
	 * @return true|false
	 */
	public static boolean isNotNullOrEmpty(String str) {
		return !isNullOrEmpty(str);
	}

	/**
	 * 判断字符串是否为空或"",是的返回true
	 * 
	 * @param str
	 * @return
	 */
	public static boolean isNullOrEmpty(String str) {
		// Only null and the empty string count as empty, so a string of spaces returns false here.
		return (str == null || "".equals(str));
	}

	/**
	 * @param grade1
	 *            : User grade
	 * @param grade2
	 *            : Encoding grade
	 * @return true:user level is different from encoding level. false:not
	 */
	public static boolean computeLevel(int grade1, int grade2) {
		// Each grade falls into a band: below 6 is 1, 6 to 8 is 2, and 9 or above is 3. Example:
		// grades 5 and 7 give bands 1 and 2, so true. Grades 6 and 8 both give band 2, so false.
		int level1 = 1;
		int level2 = 2;
		if (grade1 < 6) {
			level1 = 1;
		} else if (grade1 < 9) {
			level1 = 2;
		} else {
			level1 = 3;
		}

		if (grade2 < 6) {
			level2 = 1;
		} else if (grade2 < 9) {
			level2 = 2;
		} else {
			level2 = 3;
		}

		return level1 == level2 ? false : true;
	}

	public static String[] getKSubjectByKGrade(Context ctx, int kgrade) {

		String[] subArray = null;
		// Uses the same bands as computeLevel: below 6, below 9, then every other value, however
		// large.
		if (kgrade < 6) {
			subArray = ctx.getResources().getStringArray(R.array.subject_cn_1);
		} else if (kgrade < 9) {
			subArray = ctx.getResources().getStringArray(R.array.subject_cn_2);
		} else {
			subArray = ctx.getResources().getStringArray(R.array.subject_cn_3);
		}

		return subArray;

	}

	public static String getGradeById(Context ctx, int gradeid) {

		String[] array = ctx.getResources().getStringArray(R.array.grade_array);
		// gradeid is 1-based. A value of 0 or one past the array length throws
		// ArrayIndexOutOfBoundsException.
		return array[gradeid - 1];

	}

	public static String[] getSubjectByGrade(Context ctx, int gradeid) {

		String[] subArray = null;
		// Only ids 1 and 2 pick their own arrays. Every other id, including 0 and negative values,
		// gets the third array.
		if (gradeid == 1) {
			subArray = ctx.getResources().getStringArray(R.array.subject_cn_1);
		} else if (gradeid == 2) {
			subArray = ctx.getResources().getStringArray(R.array.subject_cn_2);
		} else {
			subArray = ctx.getResources().getStringArray(R.array.subject_cn_3);
		}

		return subArray;
	}

	public static String getSubjectByGrade(Context ctx, int gradeid, int subid) {

		String[] subArray = getSubjectByGrade(ctx, gradeid);
		// subid is 1-based into the array that gradeid selects. Out-of-range ids throw.
		return subArray[subid - 1];
	}

	/** Integer CountDistance */
	public static String CountDistance(int iDistance) // 计算距离
	{
		String result = "";
		double hh = 1;
		// Distances strictly above 1000 metres are shown in km. 2350 gives 2 + 0.35 = 2.35, shown
		// as "2.35km". 1500 gives "1.5km". Exactly 1000 stays "1000m". The fraction is computed in
		// float.
		if (iDistance > 1000) {
			hh = iDistance / 1000 + (iDistance % 1000) / 1000.0f;
			result = StringFormatDouble(hh) + "km";

		} else {
			hh = iDistance;
			result = iDistance + "m";
		}

		return result;
	}

	/**
	 * double 保留两位小数点 如果小数点为.00 或者.0 则只保留整数
	 * 
	 * @param d
	 * @return
	 */
	public static String StringFormatDouble(double d) {
			// Formats to two decimals, then trims trailing zeros. For example, 3.0 becomes "3.00"
			// and then "3"; 2.5 becomes "2.50" and then "2.5"; 2.35 stays "2.35".
			DecimalFormat df = new DecimalFormat("#0.00");
			/*
			 * Get rid of numbers like "x.0" or "x.00"
			 */
			String s = df.format(d);
			if (s.endsWith(".0") || s.endsWith(".00")) {
				s = s.substring(0, s.indexOf("."));
			}
			/*
			 * Get rid of numbers like "x.x0"
			 */
			if (s.indexOf(".") > 0 && s.length() > 1 && s.endsWith("0")) {
				s = s.substring(0, s.length() - 1);
			}
			
		return s;
	}
	
	public static String StringFormatDouble(String s) {
			// Parses with Float.parseFloat, so the value has float precision before formatting. A
			// null or non-numeric string throws. Trimming then works as in the double overload.
			double d = Float.parseFloat(s);
			DecimalFormat df = new DecimalFormat("#0.00");
			/*
			 * Get rid of numbers like "x.0" or "x.00"
			 */
			s = df.format(d);
			if (s.endsWith(".0") || s.endsWith(".00")) {
				s = s.substring(0, s.indexOf("."));
			}
			/*
			 * Get rid of numbers like "x.x0"
			 */
			if (s.indexOf(".") > 0 && s.length() > 1 && s.endsWith("0")) {
				s = s.substring(0, s.length() - 1);
			}
			
		return s;
	}
	public static String StringFormatDouble00(String str) {
			// Keeps both decimals without trimming, so "3" gives "3.00".
			double d = Float.parseFloat(str);
			DecimalFormat df = new DecimalFormat("#0.00");
		return df.format(d);
	}
	/**
	 * 空格分隔数组
	 * 
	 * @param Arr
	 * @return
	 */
	public static String ArrayToString(String[] Arr) {
		String hh = "";
		if (Arr != null) {
			for (int i = 0; i < Arr.length; i++) {
				// Every element, including the last, is followed by one space, so {"a","b"} gives
				// "a b ". Null elements appear as the word null.
				hh += Arr[i] + " ";
			}
		}
		return hh;
	}
	
	/**
	* 获取屏幕的宽度和高度，以像素为单位
	* 
	* @param context
	* @return
	*/
	public static int[] getDisplaySize(Context context) {
			DisplayMetrics dm = new DisplayMetrics();
			dm = context.getResources().getDisplayMetrics();
			int size[] = new int[2];
			// Index 0 holds the width and index 1 the height, in pixels, from the current
			// resources' metrics.
			size[0] = dm.widthPixels;
			size[1] = dm.heightPixels;
			return size;
	}
	
	/**
	 * 获取屏幕密度
	 * @param context
	 * @return
	 */
	public static float getDensity(Context context) {
			DisplayMetrics dm = new DisplayMetrics();
			dm = context.getResources().getDisplayMetrics();
			return dm.density;
	}
	/**
	 * 获取屏幕的宽度
	 * 
	 * @param context
	 * @return
	 */
	public static int getDisplayWidth(Context context) {
			return context.getResources().getDisplayMetrics().widthPixels;
	}
	
	/**
	 * 获得屏幕的高度
	 * 
	 * @param context
	 * @return
	 */
	public static int getDisplayHeight(Context context) {
			return context.getResources().getDisplayMetrics().heightPixels;
	}


	/**
	 * Starts the call intent; without the call permission granted at run time the dialer opens
	 * with the same number instead.
	 */
	public static void call(Context context, Intent callIntent) {
		try {
			context.startActivity(callIntent);
		} catch (SecurityException e) {
			context.startActivity(new Intent(Intent.ACTION_DIAL, callIntent.getData()));
		}
	}

	public static void gotoLogin(Context context){

		Intent intent = new Intent(context, LoginActivity.class);
		intent.putExtra("From", 1);
		context.startActivity(intent);
	}

	/**
	 * 跳转到资讯页面
	 * @param context
	 */
	public static void gotoWebActivity(Context context) {
		Intent intent = new Intent(context, WebActivity.class);
		intent.putExtra("url", PrefKeys.WEIXIN_ARTICLE_URL);
		intent.putExtra("title", context.getString(R.string.message_or_accept_share_title));
		intent.putExtra("content", context.getString(R.string.message_or_accept_share_content));
		// ask_rule is sent as a string resource id, not as resolved text, unlike title and
		// content.
		intent.putExtra("ask_rule", R.string.ask_rule);
		context.startActivity(intent);
	}

	/**
	 * 判断是否是游客登录
	 * @param ctx
	 * @return
	 */
	public static boolean checkGuest(Context ctx) {
		// A guest is sent to the login screen before the flag is returned. isGuest reads the same
		// flag without opening any screen.
		boolean isGuest = BaseApplication.getApplication().getShareBooleanValues(PrefKeys.IS_TOURIST_LOGIN_KEY);
		if(isGuest){
			gotoLogin(ctx);
		}
		return isGuest;
	}
	
	public static boolean isGuest(Context context) {
		return BaseApplication.getApplication().getShareBooleanValues(PrefKeys.IS_TOURIST_LOGIN_KEY);
	}

	public static List<Subject> getSubjectsAll(Context ctx) {
		String[] subjectStrings = ctx.getResources().getStringArray(R.array.subject_all);
		List<Subject> subjects = new ArrayList<Subject>();
		// Subject ids are array positions, so id 0 is the first entry. getSubjectById(Context,
		// int) relies on the same numbering.
		for (int i = 0; i < subjectStrings.length; i++) {
			subjects.add(new Subject(i, subjectStrings[i]));
		}

		return subjects;
	}


	/**
	 * 判断时间是否过期 条件 距给定时间(秒)已不足两天
	 */
	@SuppressLint("SimpleDateFormat")
	public static boolean isExpire(long time) {

		boolean isExpire = false;
			long currentTime = System.currentTimeMillis();
			// time is in seconds, and the difference is truncated to whole days. Example: 47 hours
			// ahead gives 1, so true. 48 hours ahead gives 2, so false. Any past time gives 0 or
			// less, so true.
			int day = (int)((1000*time-currentTime)/(1000*60*60*24));
			if (day <= 1) {
				isExpire = true;
			}

		return isExpire;
	}

	public static int getBankId(List<BankDetail> bankDetails) {
		// This fallback id is returned when the list is empty or when no rule below sets another.
		int bankid = 374;
		if(bankDetails != null && bankDetails.size() > 0) {
			BankDetail bankDetail0 = null;
			if(bankDetails != null && !bankDetails.isEmpty()) {
				bankDetail0 = bankDetails.get(0);
			}
			// Starts from the first bank's id when that id is positive.
			if (bankDetail0 != null && bankDetail0.getBank() != null && bankDetail0.getBank().getId() > 0) {
				bankid = bankDetails.get(0).getBank().getId();
			}


			// Scan order matters here. The first title ending in 考题 returns at once. Otherwise the
			// last title starting with 同步 replaces the earlier value. Example: [同步A(5), 同步B(6)]
			// gives 6, and adding X考题(9) anywhere gives 9.
			for(BankDetail bankDetail: bankDetails){
				if (bankDetail != null && bankDetail.getBank() != null && bankDetail.getBank().getTitle() != null) {
					if (bankDetail.getBank().getTitle().endsWith("考题")) {
						return bankDetail.getBank().getId();
					}

					if (bankDetail.getBank().getTitle().startsWith("同步")) {
						bankid = bankDetail.getBank().getId();
					}
				}
			}
		}

		return bankid;
	}
	public static int getKGradeByGradeId(int gradeid) {
		// Maps a grade id to a value inside the matching band of getKSubjectByKGrade: 2 maps to 7,
		// 3 maps to 10, and every other id maps to 1.
		if (gradeid == 2)
			return 7;
		else if (gradeid == 3)
			return 10;
		else
			return 1;
	}

	/**
	 * DeviceToken
	 * @return
	 */

	public static String getDeviceToken(Context context){

		// Blocks the calling thread. While the id is empty, it sleeps one second and retries,
		// stopping after six retries, about six seconds. A null id ends the loop at once and gets
		// the fallback below.
		String deviceToken = UmengRegistrar.getRegistrationId(context);
		// 防止取不到
		int index = 0;
		while("".equals(deviceToken)){
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			index ++;
			deviceToken = UmengRegistrar.getRegistrationId(context);

			if(index > 5){
				break;
			}

		}

		if(deviceToken == null || deviceToken.length() == 0){
			// Callers never get null or empty from this method; they get this fixed placeholder
			// instead.
			deviceToken = "deviceToken";
		}
		return deviceToken;
	}

	/**
	 * 获取刷新Token
	 * @param ctx
	 */
	public static void refreshToken(final Context ctx) {
		// The application context must be a BaseApplication, or the cast throws
		// ClassCastException. The request sends the saved refresh token and login name. The reply
		// is parsed as a Token and passed to TokenRefreshCallback.
		final BaseApplication app = (BaseApplication)ctx.getApplicationContext();
		Map<String, String> kvs = new HashMap<String, String>();
		kvs.put(ParamKeys.REFRESH_TOKEN_PARAM, app.getShareValues(PrefKeys.REFRESH_TOKEN_KEY));
		kvs.put(ParamKeys.LOGIN_NAME_PARAM, app.getShareValues(PrefKeys.LOGIN_NAME_KEY));
		RequestSender.sendRequest(ctx, ApiUrls.TOKEN_REFRESH_URL, new TokenRefreshCallback(app, ctx),
				new TokenTypeReference().getType(), kvs);
	}

	/**
	 * by id 获取科目
	 * @param ctx
	 * @param id
	 * @return
	 */
	public static Subject getSubjectById(Context ctx, int id) {

		String[] subjectStrings = ctx.getResources().getStringArray(R.array.subject_all);
        // id indexes the subject_all array directly, as in getSubjectsAll. Out-of-range ids throw.
        return new Subject(id, subjectStrings[id]);
    }

	public static void addRemind(Context context, int hourOfDay, int minute) {
		Calendar c = Calendar.getInstance();
		c.set(Calendar.HOUR_OF_DAY, hourOfDay);
		c.set(Calendar.MINUTE, minute);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);

		Calendar now = Calendar.getInstance();
		// A time at or before now moves to the next day. For example, at 20:00 a reminder for
		// 08:30 is set for tomorrow at 08:30. At 08:00 it stays today.
		if (c.getTimeInMillis() <= now.getTimeInMillis()) {
			c.setTimeInMillis(c.getTimeInMillis() + AlarmManager.INTERVAL_DAY);
		}

		AlarmManager am = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
		Intent i = new Intent(context, RemindReceiver.class);
		// Every call uses request code 0 and the same receiver intent. A new reminder therefore
		// replaces the previous alarm, and cancelRemind matches it.
		PendingIntent pi = PendingIntent.getBroadcast(context, 0, i, 0);
		am.setRepeating(AlarmManager.RTC_WAKEUP, c.getTimeInMillis(),
				AlarmManager.INTERVAL_DAY, pi);
	}

	public static void cancelRemind(Context context) {
		AlarmManager am = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
		Intent i = new Intent(context, RemindReceiver.class);
		// This PendingIntent is built the same way as in addRemind, so AlarmManager finds that
		// alarm and cancels it.
		PendingIntent pi = PendingIntent.getBroadcast(context, 0, i, 0);
		am.cancel(pi);
	}
	private static HashMap<String, Integer> subjectIds;
	private static HashMap<String, Integer> gradeIds;

	/**
	 * by SubjectName to getIds
	 * @param subjectName
	 * @return
	 */
	public static int getSubjectBySubjectName(String subjectName) {
		// The table is built on first use and then kept. An unknown name gets null from the map,
		// and unboxing that null to int throws NullPointerException.
		if(subjectIds == null){
			subjectIds = new HashMap<String, Integer>();
			subjectIds.put("全部",0);
			subjectIds.put("语文",1);
			subjectIds.put("数学",2);
			subjectIds.put("物理",3);
			subjectIds.put("化学",4);
			subjectIds.put("英语",5);
			subjectIds.put("地理",6);
			subjectIds.put("历史",7);
			subjectIds.put("生物",8);
			subjectIds.put("政治",9);
			subjectIds.put("科学",10);
		}
		return subjectIds.get(subjectName);
	}

	public static int getGradeByGradeName(String gradeName) {
		// Works the same way as the subject table: it is built lazily, and an unknown name throws
		// when null is unboxed.
		if(gradeIds == null){
			gradeIds = new HashMap<String, Integer>();
			gradeIds.put("全部",0);
			gradeIds.put("小学",1);
			gradeIds.put("初中",2);
			gradeIds.put("高中", 3);
		}
		return gradeIds.get(gradeName);
	}

	/**
	 * string array to arraylist
	 * @param strings
	 * @param list
	 */
	public static void stringArrayToList(String[] strings, ArrayList<String> list) {
		// Appends to the caller's list without clearing it first. Null or empty input leaves the
		// list unchanged.
		if(strings != null && strings.length > 0){
			for (String string: strings){
				list.add(string);
			}
		}
	}

	private static HashMap<Integer, String> orderStateNames;

	/**
	 * 获得订单状态
	 * @param ctx
	 * @param state
	 * @return
	 */
	public static String getOrderStateNameByState(Context ctx, int state) {
		// The strings are resolved once, from the first caller's context, and reused after that.
		// States other than 0 to 3 return null.
		if(orderStateNames == null){
			orderStateNames = new HashMap<Integer, String>();
			orderStateNames.put(0, ctx.getResources().getString(R.string.orderlist_state_one));
			orderStateNames.put(1, ctx.getResources().getString(R.string.orderlist_state_two));
			orderStateNames.put(2, ctx.getResources().getString(R.string.orderlist_state_three));
			orderStateNames.put(3, ctx.getResources().getString(R.string.orderlist_state_four));
		}
		return orderStateNames.get(state);
	}

	public static void gainCoinPlaySound(Context context) {
	}

	public static void showGainCoinDialog(Context ctx,float coin, int pictrueId,int from){
		CoinGainDialog dialog = new CoinGainDialog(ctx, coin, pictrueId, from);
		dialog.show();
	}

	private static HashMap<Integer, String> subjectNames;
	private static HashMap<Integer, String> gradeNames;
	/**
	 * by SubjectId to haveName
	 * @param subjectId
	 * @return
	 */
	public static String getSubjectById(int subjectId) {
		// Uses the same pairs as getSubjectBySubjectName in the other direction. An unknown id
		// returns null instead of throwing.
		if(subjectNames == null){
			subjectNames = new HashMap<Integer, String>();
			subjectNames.put(0,"全部");
			subjectNames.put(1,"语文");
			subjectNames.put(2,"数学");
			subjectNames.put(3,"物理");
			subjectNames.put(4,"化学");
			subjectNames.put(5,"英语");
			subjectNames.put(6,"地理");
			subjectNames.put(7,"历史");
			subjectNames.put(8,"生物");
			subjectNames.put(9,"政治");
			subjectNames.put(10,"科学");
		}
		return subjectNames.get(subjectId);
	}

	public static String getGradeById(int gradeId) {
		// An unknown grade id returns null.
		if(gradeNames == null){
			gradeNames = new HashMap<Integer, String>();
			gradeNames.put(0,"全部");
			gradeNames.put(1,"小学");
			gradeNames.put(2,"初中");
			gradeNames.put(3,"高中");
		}
		return gradeNames.get(gradeId);
	}
	private static HashMap<Integer, String> stateNames;
	public static String getStateById(int stateId) {
		if(stateNames == null){
			stateNames = new HashMap<Integer, String>();
			// Only states 1 and 2 are known. Any other id returns null.
			stateNames.put(1,"全部");
			stateNames.put(2,"无人回答");
		}
		return stateNames.get(stateId);
	}


	/****************
	 * 通过手Q客户端发起加群申请，key 为加群链接中的参数
	 ******************/
	public static boolean joinQQGroup(Context context, String key) {
        Intent intent = new Intent();
        // key is appended exactly as given, after the encoded query, with no further encoding.
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
        try {
            // Returns false whenever startActivity throws, for example when no app handles this
            // Uri.
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            // 未安装手Q或安装的版本不支持
            return false;
        }
    }

}
