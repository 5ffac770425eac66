// Stand-in for the Umeng update SDK's update info: there is never an update, so it holds nothing.
package com.umeng.update;

public class UpdateResponse {
}
