// Part of the backend replacement (stubs/server): the shared content endpoints (knowledge, questions, videos, favourites, praise) and the home tab's (courses, sign-in, lesson records).
package com.zentavex.backend;

final class Content {

	private final Backend backend;

	Content(Backend backend) {
		this.backend = backend;
	}
}
