/*
 * Stand-in for the store's billing service. No store is reachable from this build, so every
 * transaction answers unpaid: the error callback runs on the main thread, as the store's own
 * dialog would answer. See README, "Stand-ins".
 */
package com.ralnevan.android.bank;

import android.os.Handler;
import android.os.Looper;

import com.ralnevan.android.Error;

import java.util.ArrayList;

public class Debit {

	public static class BillingItem {
		private ItemData item;
		private int quantity;

		public void setItem(ItemData item) {
			this.item = item;
		}

		public void setQuantity(int quantity) {
			this.quantity = quantity;
		}
	}

	public static class Transaction {
		private final String id;

		public Transaction(String id) {
			this.id = id;
		}

		public String getId() {
			return id;
		}
	}

	public interface OnProcessTransactionComplete {
		void onSuccess(Transaction transaction);

		void onError(Error error);
	}

	public interface OnProcessTransactionWithDialogComplete extends OnProcessTransactionComplete {
		void onCancel();
	}

	public static void createTransaction(ArrayList<BillingItem> items, String comment,
			final OnProcessTransactionWithDialogComplete listener) {
		unpaid(listener);
	}

	public static void openTransaction(String transactionId,
			final OnProcessTransactionComplete listener) {
		unpaid(listener);
	}

	public static void closeTransaction(String transactionId,
			final OnProcessTransactionComplete listener) {
		unpaid(listener);
	}

	private static void unpaid(final OnProcessTransactionComplete listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				listener.onError(new Error());
			}
		});
	}
}
