// Stand-in for the UC pay SDK's answer: 100 is pay init done, 101 a paid order whose data is JSON.
package cn.uc.paysdk.face.commons;

public class Response {
	private final int mType;
	private final int mStatus;
	private final String mData;
	private String mMessage;

	public Response(int type, int status, String data) {
		mType = type;
		mStatus = status;
		mData = data;
	}

	public int getType() {
		return mType;
	}

	public int getStatus() {
		return mStatus;
	}

	public String getData() {
		return mData;
	}

	public void setMessage(String message) {
		mMessage = message;
	}
}
