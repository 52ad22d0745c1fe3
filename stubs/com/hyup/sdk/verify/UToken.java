// Stand-in for the HYUP channel SDK's sign-in token.
package com.hyup.sdk.verify;

public class UToken {
	private final String token, sdkUserID, userID, sdkUsername, username, extension;

	public UToken(String token, String sdkUserID, String userID, String sdkUsername, String username, String extension) {
		this.token = token;
		this.sdkUserID = sdkUserID;
		this.userID = userID;
		this.sdkUsername = sdkUsername;
		this.username = username;
		this.extension = extension;
	}

	public String getToken() { return token; }
	public String getSdkUserID() { return sdkUserID; }
	public String getUserID() { return userID; }
	public String getSdkUsername() { return sdkUsername; }
	public String getUsername() { return username; }
	public String getExtension() { return extension; }
}
