package com.zenrivio.heartbleed;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;

import retrofit.converter.Converter;
import retrofit.mime.TypedInput;
import retrofit.mime.TypedOutput;

final class ResponseBodyConverter implements Converter {
	final BowserScanner scanner;
	
	ResponseBodyConverter(BowserScanner scanner){
		this.scanner = scanner;
	}
	@Override
	public final Object fromBody(TypedInput body, Type type) {
		StringBuffer data = new StringBuffer(100);
		try {
			InputStream is = body.in();
			// Each byte becomes one char (0-255) with no charset decoding.
			for (int i; (i = is.read()) != -1;) {
				data.append((char) i);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return data.toString();
	}

	@Override
	public final TypedOutput toBody(Object object) {
		return null;
	}
}
