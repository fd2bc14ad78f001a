/*
 * Every 500 ms, until the thread is interrupted or the position equals the duration, this formats
 * card.videoView's position as mm:ss and sends it to card.handler as the obj of a Message; for
 * example, 75000 ms gives 01:15.
 */
package com.pelnolix.callphonevideoshow.show.videoShow;

import android.os.Message;

class MyCardTimerThread extends Thread {

	final MyCard card;

	MyCardTimerThread(MyCard card) {
		this.card = card;
	}

	@Override
	public void run() {
		while (!Thread.currentThread().isInterrupted()
				&& card.videoView.getCurrentPosition() != card.videoView.getDuration()) {
			int position = card.videoView.getCurrentPosition();
			String time = String.format("%02d:%02d", position / 60000, position / 1000 % 60);
			Message message = Message.obtain();
			message.obj = time;
			card.handler.sendMessage(message);

			// 设置意外中断操作
			try {
				Thread.sleep(500L);
			} catch (InterruptedException e) {
				// Restoring the interrupt flag lets the loop condition see it and stop on the next
				// check.
				Thread.currentThread().interrupt();
			}
		}
	}
}
