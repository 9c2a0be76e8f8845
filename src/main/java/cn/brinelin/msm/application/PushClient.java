/*
 * Process-wide singleton holding the push channel id. It is null until setChannelId is called, and
 * ManaRegistrar.registerUser reads it.
 */
package cn.brinelin.msm.application;

/**
 * 推送绑定得到的 channel id
 */
public class PushClient {
	private static final PushClient INSTANCE = new PushClient();
	private String channelId;

	public static PushClient getInstance() {
		return INSTANCE;
	}

	public String getChannelId() {
		return channelId;
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}
}
