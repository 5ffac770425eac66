// Part of the backend replacement (stubs/server): the teacher screens' endpoints.
package com.zentavex.backend;

final class Teachers {

	private final Backend backend;

	Teachers(Backend backend) {
		this.backend = backend;
	}
}
