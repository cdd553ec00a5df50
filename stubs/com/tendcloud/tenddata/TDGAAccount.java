// Stand-in for the TalkingData analytics account (not to be had here): it keeps the last account
// set, with its type.
package com.tendcloud.tenddata;

public class TDGAAccount {
	public enum AccountType { ANONYMOUS }

	public static TDGAAccount current;
	public final String id;
	public AccountType type;

	private TDGAAccount(String id) {
		this.id = id;
	}

	public static TDGAAccount setAccount(String id) {
		current = new TDGAAccount(id);
		return current;
	}

	public void setAccountType(AccountType type) {
		this.type = type;
	}
}
