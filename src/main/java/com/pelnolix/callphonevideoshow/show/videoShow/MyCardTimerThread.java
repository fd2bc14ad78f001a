package com.pelnolix.callphonevideoshow.show.videoShow;

import android.os.Message;

import java.text.SimpleDateFormat;

class MyCardTimerThread extends Thread {

	final MyCard card;

	MyCardTimerThread(MyCard wix) {
		this.card = wix;
	}

	@Override
	public void run() {
		// Stops on interrupt or once the position equals the duration. Otherwise it posts the
		// position as mm:ss every 500 ms.
		while (!Thread.currentThread().isInterrupted()
				&& card.videoView.getCurrentPosition() != card.videoView.getDuration()) {
			SimpleDateFormat formatter = new SimpleDateFormat("mm:ss");
			String time = formatter.format(card.videoView
					.getCurrentPosition());
			Message message = Message.obtain();
			message.obj = time;
			card.handler.sendMessage(message);

			// 设置意外中断操作
			try {
				Thread.sleep(500L);
			} catch (InterruptedException e) {
				// Restores the interrupt flag so the loop condition ends the thread.
				Thread.currentThread().interrupt();
			}
		}
	}
}
