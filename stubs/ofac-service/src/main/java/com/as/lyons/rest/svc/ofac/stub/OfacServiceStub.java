package com.as.lyons.rest.svc.ofac.stub;

import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.context.ConfigurableApplicationContext;

/**
 * A stand-in for the OFAC REST service, which can't be had here. It reads its own settings file,
 * ofac-service.properties, so that it never reads the client's application.properties.
 */
@SpringBootApplication
public class OfacServiceStub {

	public static void main(String args[]) {
		start(args);
	}

	/**
	 * Starts the stand-in; "--server.port=0" picks a free port.
	 */
	public static ConfigurableApplicationContext start(String ... args) {
		return new SpringApplicationBuilder(OfacServiceStub.class)
				.properties("spring.config.name=ofac-service")
				.run(args);
	}
}
