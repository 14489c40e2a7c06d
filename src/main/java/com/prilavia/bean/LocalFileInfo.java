/*
 * Identifies a local file by path and size. equals and hashCode both use only filePath, so two
 * entries with the same path but different sizes count as equal in sets and maps.
 */
package com.prilavia.bean;

import java.io.Serializable;

public class LocalFileInfo implements Serializable {
	
	private static final long serialVersionUID = 1715015780627913942L;

	public String filePath;
	
	public long size;
	
	/**
	 * Returns false for null. Otherwise the result depends only on the two paths, and size is
	 * never compared.
	 */
	public boolean equals(Object o) {
		if (o == null) {
			return false;
		}
		return this.filePath.equals(((LocalFileInfo)o).filePath);
	}
	
	public int hashCode() {
		return this.filePath.hashCode();
	}
}
