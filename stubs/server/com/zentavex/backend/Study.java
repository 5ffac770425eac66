// Part of the backend replacement (stubs/server): the study tab's endpoints (banks, courses, papers, video sets, course orders, the course page).
package com.zentavex.backend;

final class Study {

	private final Backend backend;

	Study(Backend backend) {
		this.backend = backend;
	}
}
