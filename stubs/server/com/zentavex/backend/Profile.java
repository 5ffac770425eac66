// Part of the backend replacement (stubs/server): the Me tab's profile and settings endpoints (profile, password, feedback).
package com.zentavex.backend;

final class Profile {

	private final Backend backend;

	Profile(Backend backend) {
		this.backend = backend;
	}
}
