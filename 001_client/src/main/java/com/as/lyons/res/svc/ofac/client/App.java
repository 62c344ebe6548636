/*
 * Command-line client for the OFAC REST service, run as a Spring Boot application. main fills a
 * static map from method names to handlers, works out the start command shown in help texts, and
 * then starts Spring. Spring builds a RestTemplate rooted at base.service.url and a
 * CommandLineRunner. The runner takes the first argument not starting with "--" as the method name
 * and the rest as that method's arguments, then calls the matching handler, passing this App as
 * the LogonProperties source. The map must be filled before SpringApplication.run, because the
 * runner reads it while run is executing.
 */
package com.as.lyons.res.svc.ofac.client;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.CommandLineRunner;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.web.client.RestTemplateBuilder;
import org.springframework.context.annotation.Bean;
import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;
import org.springframework.web.client.RestTemplate;

//Spring Boot Application
@SpringBootApplication
public class App implements LogonProperties {
	private static final Logger log = LoggerFactory.getLogger(App.class);
	
	/**
	 * Shared by main, the runner, printHelp and getSvcMethods; as a HashMap it keeps no order, so
	 * the help listing order is unspecified.
	 */
	private static final Map<String, OfacServiceCall> svcMethods = new HashMap<>();

	/**
	 * Fallback text, kept whenever setAppStartCommand cannot find the class resource.
	 */
	private static String appStartCommand = "java -cp <...> <your class> ";
	
	public static void main(String args[]) {
		// Runs first so that every help text printed later shows the real jar or class name.
		setAppStartCommand();
		
		// Supported service methods
		svcMethods.put("help", new HelpOfacServiceCall());
		svcMethods.put("GetCountryList", new GetCountryListServiceCall());
		svcMethods.put("OFACLogonScanName", new OFACLogonScanNameServiceCall());
		svcMethods.put("OFACScanCountry", new OFACScanCountryServiceCall());
		svcMethods.put("OFACScanName", new OFACScanNameServiceCall());
		svcMethods.put("OFACScanNameFullRecord", new OFACScanNameFullRecordServiceCall());
		
	    // The CommandLineRunner bean runs inside this call once the context is up, after the map
	    // above is complete.
	    SpringApplication.run(App.class, args);
	}
	
	@Bean
	public RestTemplate restTemplate(RestTemplateBuilder builder, @Value("${base.service.url}")String baseServiceUrl) {
		// rootUri lets handlers post to relative paths such as "/logon" or "/OFACScanName", and
		// the single Jackson converter makes request and response bodies JSON.
		return builder.rootUri(baseServiceUrl)
			  .messageConverters(new MappingJackson2HttpMessageConverter())
			  .build();
	}

	@Value("${base.service.url}")
	private String baseUrl;
	
	@Value("${company.id}")
	private int companyId;
	@Value("${company.user.name}")
	private String userName;
	@Value("${company.user.password}")
	private String password;

	@Bean
	public CommandLineRunner run(RestTemplate restTemplate) throws Exception {
		// The @Value fields are injected before this bean method runs, so the handlers read the
		// configured company, user and password through this reference.
		final LogonProperties logonProps = this;
		return args -> {
			log.info("Begin method execution");
			System.out.println("\n\n\n");
			
			// Example: arguments "--server.port=8081 OFACScanCountry Smith US" give methodName
			// "OFACScanCountry" and augArgs ["Smith", "US"]; null entries and "--" options are
			// skipped.
			String[] augArgs = new String[0];
			String methodName = null;
			if(args != null) {
				List<String> argLst = new ArrayList<>(args.length);
				for(String s: args) {
					if(s == null || s.startsWith("--")) {
						// Some reserved arguments - ignore them
						continue;
					}
					if(methodName == null) {
						methodName = s;
						continue;
					}
					argLst.add(s);
				}
				augArgs = argLst.toArray(augArgs);
			}
			// With no usable argument, methodName stays null; HashMap.get(null) then returns null
			// and general help is printed.
			OfacServiceCall method = svcMethods.get(methodName);
			if(method == null) {
				printHelp("The provided method is not recognized!");
				return;
			}
			// Handlers throw StopProcesingException only after they have printed the problem, so
			// it is swallowed here and the closing log lines still run; other exceptions propagate
			// out of the runner.
			try {
				method.call(restTemplate, logonProps, methodName, augArgs);
			} catch(StopProcesingException exx) {
				
			}
			
			System.out.println("\n\n\n");
			log.info("End method execution");
		};
	}
	
	protected void printHelp(String error) {
		if(error != null) {
			System.out.println(error);
		}
		System.out.println(new StringBuilder(500)
				.append("Use:\n\t")
				.append(appStartCommand)
				.append("help <method name>")
				.toString());
		System.out.println(new StringBuilder(500)
				.append("\nor:\n\t")
				.append(appStartCommand)
				.append("<method name> <arguments>")
				.toString());
		System.out.println("\twhere <method name> can be:");
		// The help entry is printed in the usage lines above, so it is skipped here.
		for(String method: svcMethods.keySet()) {
			if("help".equals(method)) {
				// We do it already
				continue;
			}
			System.out.println("\t\t".concat(method));
		}
		System.out.println("\n\n\n");
	}
	
	@Override
	public int getCompanyId() {
		return companyId;
	}

	@Override
	public String getUserName() {
		return userName;
	}

	@Override
	public String getPassword() {
		return password;
	}

	@Override
	public String getAppStartCommand() {
		return appStartCommand;
	}

	@Override
	public Map<String, OfacServiceCall> getSvcMethods() {
		// Read-only view, so handlers such as the help call can look up other handlers but cannot
		// change the map.
		return Collections.unmodifiableMap(svcMethods);
	}

	private static void setAppStartCommand() {
		ClassLoader loader = App.class.getClassLoader();
		// A null loader means the class came from the bootstrap loader; the system loader is used
		// instead, walked up to its topmost parent.
		if(loader == null) {
			loader = ClassLoader.getSystemClassLoader();
			while(loader != null  && loader.getParent() != null) {
				loader = loader.getParent();
			}
		}
		if(loader == null) {
			return; // Very odd
		}
		String name = App.class.getCanonicalName();
		URL resource = loader.getResource(name.replace(".", "/")+".class");
		if(resource == null) {
			return; // Bad, really bad
		}
		String resStr = resource.toString();
		String jar = null;
		// Example: "jar:file:/opt/app/client.jar!/com/..." is cut after ".jar" to
		// "jar:file:/opt/app/client.jar", then after the last '/' to "client.jar", giving "java
		// -jar client.jar ".
		if(resStr.startsWith("jar:")) {
			int jarIdx = resStr.indexOf(".jar!");
			if(jarIdx > 0) {
				resStr = resStr.substring(0, jarIdx+4);
				jarIdx = resStr.lastIndexOf('/');
				if(jarIdx >= 0) {
					jar = resStr.substring(jarIdx+1);
				} else {
					jar = resStr;
				}
			}
		}
		StringBuilder sb = new StringBuilder(500).append("java ");
		if(jar == null) {
			// When the class is not loaded from a jar, for example from a classes directory, the
			// help shows a classpath start with the class's full name.
			sb.append("-cp <...> ").append(name);
		} else {
			sb.append("-jar ").append(jar);
		}
		appStartCommand = sb.append(" ").toString();
	}
}
