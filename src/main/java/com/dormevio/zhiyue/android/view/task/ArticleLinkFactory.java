/*
 * Formats read-tracking records as colon-joined strings.
 */
package com.dormevio.zhiyue.android.view.task;

/**
 * Builds the tracking records of article reads.
 */
public class ArticleLinkFactory {

	/** Where a read came from. */
	public enum ReadSource {
		UNKNOW
	}

	/** A read of an item of a clip, at a 1-based position. */
	public static String create(String clipId, String itemId, int position, ReadSource source) {
		// Example: clip "c1", item "i9", position 3 and UNKNOW give "read:c1:i9:3:unknow". A null
		// source throws here.
		return "read:" + clipId + ":" + itemId + ":" + position + ":" + source.name().toLowerCase();
	}
}
