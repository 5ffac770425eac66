/*
 * TypeReference subclass that gives fastjson ImageFile as the element type of the uploaded image
 * list reply.
 */
package com.zentavex.study.activity.teacher;

import com.alibaba.fastjson.TypeReference;
import com.zentavex.study.model.ImageFile;

import java.util.ArrayList;

class AuthImagesTypeToken extends TypeReference<ArrayList<ImageFile>> {
	final TeacherAuthenticationActivity activity;

	AuthImagesTypeToken(TeacherAuthenticationActivity activity) {
		this.activity = activity;
	}
}
