// Part of the backend replacement (stubs/server): the Q&A endpoints (asks, answers, invitations, reports).
package com.zentavex.backend;

final class Asks {

	private final Backend backend;

	Asks(Backend backend) {
		this.backend = backend;
	}
}
