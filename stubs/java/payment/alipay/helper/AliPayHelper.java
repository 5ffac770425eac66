// Stand-in for the Alipay payment helper: no payment is made. Its answer comes like the real SDK's, as a Message
// (what = SDK_PAY_FLAG, obj = the result string) to the caller's Handler: "6001" (cancelled, unpaid), unless a test
// has called setTestPaid(true), then "9000" (paid).
package payment.alipay.helper;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import java.util.Locale;

public class AliPayHelper {
	/** 支付结果消息的 what */
	public static final int SDK_PAY_FLAG = 1;

	private static boolean testPaid;

	/** 仅供测试：true 时回答已支付；默认 false（未支付） */
	public static void setTestPaid(boolean paid) {
		testPaid = paid;
	}

	/** 拼出订单信息 */
	public String aliPay(String subject, String body, Double price, String orderId, String notifyUrl) {
		return String.format(Locale.US,
				"out_trade_no=\"%s\"&subject=\"%s\"&body=\"%s\"&total_fee=\"%.2f\"&notify_url=\"%s\"",
				orderId, subject, body, price == null ? 0d : price, notifyUrl);
	}

	/** 发起支付：结果通过 handler 送回 */
	public void AliPay(Activity activity, Handler handler, String orderInfo) {
		String result = testPaid
				? "resultStatus={9000};memo={};result={" + orderInfo + "&success=\"true\"}"
				: "resultStatus={6001};memo={用户取消};result={}";
		Message msg = handler.obtainMessage(SDK_PAY_FLAG, result);
		handler.sendMessage(msg);
	}
}
