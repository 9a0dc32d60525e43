// Stand-in for the AbJsonUtil class of the com.ab.util library, which no registry here serves:
// only the member the app calls, handed on to Jackson.
package com.ab.util;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

public class AbJsonUtil {
	private static final ObjectMapper MAPPER = new ObjectMapper();

	public static String toJson(Object object) {
		try {
			return MAPPER.writeValueAsString(object);
		} catch (JsonProcessingException e) {
			throw new IllegalArgumentException(e);
		}
	}
}
