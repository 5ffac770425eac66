/*
 * Declares an empty package-private class with no members of its own.
 */
package com.zentavex.study.activity.personal;

class PersonalPlaceholder {
}
