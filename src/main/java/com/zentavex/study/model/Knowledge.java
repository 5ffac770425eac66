/*
 * Serializable node of a knowledge tree. Each node carries an id, a parent id (pid), a level and
 * counts of related videos, questions and knowledge items, and it can hold its children directly
 * in the child list. has_child is a separate int flag, and this class does not keep it consistent
 * with the child list. toString prints the scalar fields only; the child list is never printed.
 */
package com.zentavex.study.model;

import java.io.Serializable;
import java.util.List;

/**
 * 
 * 知识点
 */
public class Knowledge implements Serializable {

	private static final long serialVersionUID = 6318091018426413745L;

	// 知识点id
	private int id;
	// 知识点名称
	private String text;
	// 知识点描述
	private String desc;
	// 层级
	private int level;
	// 父层级
	private int pid;
	// 是否有子层级 
	private int has_child;
	// 图标URL
	private String image;
	// 有视频讲解的题的数量
	private int video_num;
	// 有解析的题的数量 
	private int question_num;
	// 相关的知识点的数量
	private int knowledge_num;

	/**
	 * Nested child nodes of the same type; the list is null until set, so code that walks the tree
	 * must check for null as well as for empty.
	 */
	private List<Knowledge> child;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public int getPid() {
		return pid;
	}

	public void setPid(int pid) {
		this.pid = pid;
	}

	public int getHas_child() {
		return has_child;
	}

	public void setHas_child(int has_child) {
		this.has_child = has_child;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public int getVideo_num() {
		return video_num;
	}

	public void setVideo_num(int video_num) {
		this.video_num = video_num;
	}

	public int getQuestion_num() {
		return question_num;
	}

	public void setQuestion_num(int question_num) {
		this.question_num = question_num;
	}

	public int getKnowledge_num() {
		return knowledge_num;
	}

	public void setKnowledge_num(int knowledge_num) {
		this.knowledge_num = knowledge_num;
	}

	public List<Knowledge> getChild() {
		return child;
	}

	public void setChild(List<Knowledge> child) {
		this.child = child;
	}

	@Override
	public String toString() {
		return "Knowledge [id=" + id + ", text=" + text + ", desc=" + desc + ", level=" + level + ", pid=" + pid + ", has_child="
				+ has_child + ", image=" + image + ", video_num=" + video_num + ", question_num=" + question_num + ", knowledge_num="
				+ knowledge_num + ", child=" + "]";
	}

}
