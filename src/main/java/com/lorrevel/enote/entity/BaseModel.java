/*
 * Serializable base that gives every entity toJson. Gson reflects on the runtime class, so
 * subclass fields are included and static fields such as serialVersionUID are left out.
 */
package com.lorrevel.enote.entity;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * 基础模型
 * 
 */
public class BaseModel implements Serializable {


	private static final long serialVersionUID = 1L;

	public String toJson() {
		Gson gson = new Gson();
		return gson.toJson(this);
	}

}
