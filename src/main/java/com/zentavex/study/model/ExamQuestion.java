/*
 * Serializable model of one exam question: its content, options, correct answer and analysis,
 * metadata such as grade, subject, bank and difficulty, and the learner's own answer with its
 * graded result. computerAnswer compares yourAnswer with answer and stores RESULT_RIGHT or
 * RESULT_WRONG in resultType; any other result constant has to be set by callers through
 * setResultType. isChoice decides from the type text whether this is a choice question, so type
 * must be set before it is called.
 */
package com.zentavex.study.model;

import java.io.Serializable;
import java.util.Locale;

/**
 * 试题
 */
public class ExamQuestion implements Serializable{
	private static final long serialVersionUID = -7411719392333835832L;

	// 试题结果
	public static final int RESULT_PASS = -1;
	public static final int RESULT_RIGHT = 1;//正确
	public static final int RESULT_WRONG = 2;//错误
	/**
	 * resultType starts at 0, which matches none of these constants, so a question that was never
	 * graded or set can be told apart from every result.
	 */
	public static final int RESULT_CANNOT = 3;
	
	// 试题id
	private int id;
	// 分数
	private int score;	
	// 试题类型
	private String type;
	// 试题类型id
	private int typeInt;
	// 问题内容
	private String content;
	// 选择题
	private QuestionChoice choice;
	// 答案
	private String answer = "";
	// 解析
	private String analysis = "";
	// 知识点id
	private int knowlegePointId;
	// 知识点
	private String knowlegePoint;
	
	// 年级
	private String grade;
	// 科目
	private String subject;
	// 阅读数
	private int viewsCount;
	// 是否有视频讲解
	private int hasVideo;
	// 是否有解析
	private int hasAnalysis;
	// 是否有答案
	private int hasAnswer;
	// 回答数量
	private int answerNum;
	// 难度（百分比）
	private int difficulty;
	// 你的答案
	private String yourAnswer;

	// 试题结果RESULT_PASS,RESULT_RIGHT,RESULT_WRONG,是否跳过，正确，错误
	private int resultType;

	//是否收藏试题的时候使用
	private int isFavorit = -1;

	//是否赞试题的时候使用
	private int isPrais;

	//年级id
	private int gradeId;

	//科目id
	private int subjectId;

	//试卷id
	private int paperId;

	// 题库id
	private int bankId;

	// 题库
	private String bank;

	/**
	 * prais is a count kept apart from the isPrais field; nothing in this class keeps the two in
	 * step.
	 */
	public int getPrais() {
		return prais;
	}

	public void setPrais(int prais) {
		this.prais = prais;
	}

	// 赞数
	private int prais;


	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	/**
	 * typeInt is the numeric counterpart of the type text, but the two are set independently and
	 * nothing here keeps them consistent.
	 */
	public int getTypeInt() { return typeInt; }

	public void setTypeInt(int typeInt) { this.typeInt = typeInt; }

	public String getContent() { return content; }

	public String getGrade() {
		return grade;
	}

	public void setGrade(String grade) {
		this.grade = grade;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public QuestionChoice getChoice() {
		return choice;
	}

	public void setChoice(QuestionChoice choice) {
		this.choice = choice;
	}

	public String getAnswer() {
		return answer;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}

	public String getAnalysis() {
		return analysis;
	}

	public void setAnalysis(String analysis) {
		this.analysis = analysis;
	}

	public int getKnowlegePointId() {
		return knowlegePointId;
	}

	public void setKnowlegePointId(int knowlegePointId) {
		this.knowlegePointId = knowlegePointId;
	}

	public String getKnowlegePoint() {
		return knowlegePoint;
	}

	public void setKnowlegePoint(String knowlegePoint) {
		this.knowlegePoint = knowlegePoint;
	}

	public String getYourAnswer() {
		return yourAnswer;
	}

	public void setYourAnswer(String yourAnswer) {
		this.yourAnswer = yourAnswer;
	}

	public int getResultType() {
		return resultType;
	}

	public void setResultType(int resultType) {
		this.resultType = resultType;
	}

	public int getHasVideo() {
		return hasVideo;
	}

	public void setHasVideo(int hasVideo) {
		this.hasVideo = hasVideo;
	}

	public int getHasAnalysis() {
		return hasAnalysis;
	}

	public void setHasAnalysis(int hasAnalysis) {
		this.hasAnalysis = hasAnalysis;
	}

	public int getHasAnswer() {
		return hasAnswer;
	}

	public void setHasAnswer(int hasAnswer) {
		this.hasAnswer = hasAnswer;
	}

	public int getAnswerNum() {
		return answerNum;
	}

	public void setAnswerNum(int answerNum) {
		this.answerNum = answerNum;
	}

	public int getViewsCount() {
		return viewsCount;
	}

	public void setViewsCount(int viewsCount) {
		this.viewsCount = viewsCount;
	}

	public int getDifficulty() {
		return difficulty;
	}

	public void setDifficulty(int difficulty) {
		this.difficulty = difficulty;
	}

	/**
	 * 计算答案
	 */
	public void computerAnswer() {
		// yourAnswer must be non-null before this call, and answer must not have been set to null,
		// because both are lowercased directly. Locale.US keeps the lowercasing independent of the
		// device locale. Example: answer "A" and yourAnswer "a" both become "a", giving
		// RESULT_RIGHT. "A " with a trailing space gives RESULT_WRONG because nothing is trimmed,
		// and "AB" against "ba" is also wrong because letter order matters.
		if(answer.toLowerCase(Locale.US).equals(yourAnswer.toLowerCase(Locale.US))) {
			resultType = RESULT_RIGHT;
		}else {
			resultType = RESULT_WRONG;
		}
	}

	public boolean isChoice() {
		// True when the type text contains "选择" anywhere; a null type throws, and typeInt is not
		// consulted.
		return type.indexOf("选择") >= 0;
	}

	public int getIsFavorit() {
		return isFavorit;
	}

	public void setIsFavorit(int isFavorit) {
		this.isFavorit = isFavorit;
	}

	public int getIsPrais() {
		return isPrais;
	}

	public void setIsPrais(int isPrais) {
		this.isPrais = isPrais;
	}

	public int getGradeId() {
		return gradeId;
	}

	public void setGradeId(int gradeId) {
		this.gradeId = gradeId;
	}

	public int getSubjectId() {
		return subjectId;
	}

	public void setSubjectId(int subjectId) {
		this.subjectId = subjectId;
	}

	public int getPaperId() {
		return paperId;
	}

	public void setPaperId(int paperId) {
		this.paperId = paperId;
	}

	public String getBank() {
		return bank;
	}

	public void setBank(String bank) {
		this.bank = bank;
	}

	public int getBankId() {
		return bankId;
	}

	public void setBankId(int bankId) {
		this.bankId = bankId;
	}



	@Override
	public String toString() {
		// Leaves out isFavorit, isPrais, prais, gradeId, subjectId, paperId, bankId and bank, so
		// these never appear in logged output.
		return "ExamQuestion [id=" + id + ", score=" + score + ", type=" + type + ", typeInt=" + typeInt + ", content=" + content + ", choice=" + choice
				+ ", answer=" + answer + ", analysis=" + analysis + ", knowlegePointId=" + knowlegePointId + ", knowlegePoint=" + knowlegePoint + ", grade="
				+ grade + ", subject=" + subject + ", viewsCount=" + viewsCount + ", hasVideo=" + hasVideo + ", hasAnalysis=" + hasAnalysis + ", hasAnswer=" + hasAnswer
				+ ", answerNum=" + answerNum + ", difficulty=" + difficulty + ", yourAnswer=" + yourAnswer + ", resultType=" + resultType + "]";
	}

}
