/*
 * Sends the assignment JSON through sessionManager.assignedBudget on a worker thread. It stores
 * the reply in activity.sortOrder and then posts message 1, which CreateBudgetHandler turns into
 * the activity's result.
 */
package com.prilavia.budget;

import com.prilavia.commons.Logger;

final class CreateBudgetAssignThread extends Thread {
	final CreateBudget activity;
	private final String json;

    CreateBudgetAssignThread(CreateBudget activity, String json) {
		this.activity = activity;
		this.json = json;
	}
	
	@Override
	public final void run() {
		activity.sortOrder = activity.sessionManager.assignedBudget(json);
        Logger.info("tag_1", "分配婚礼预算 = " + activity.sortOrder);
        activity.handler.sendEmptyMessage(1);
	}
}
