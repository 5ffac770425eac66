// Stand-in for the Umeng update SDK's dialog button listener (no update dialog is ever shown).
package com.umeng.update;

public interface UmengDialogButtonListener {
	void onClick(int status);
}
