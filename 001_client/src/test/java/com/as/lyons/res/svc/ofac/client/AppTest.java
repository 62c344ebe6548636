/*
 * Runs the client end to end: startService boots OfacServiceStub on a free port and points
 * base.service.url at it, each test calls run to capture what App.main prints, and the assertions
 * check that text. All tests share the one running service and the system property, and
 * stopService clears the property before closing the context. The expected names, counts and
 * scores follow from the stub's data file and settings as well as from App's own messages.
 */
package com.as.lyons.res.svc.ofac.client;

import static org.assertj.core.api.Assertions.assertThat;

import com.as.lyons.rest.svc.ofac.stub.OfacServiceStub;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.ServerSocket;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.context.ConfigurableApplicationContext;

/**
 * Runs App.main as a user runs the program, against the OFAC service stand-in started on a free
 * port, and checks what it prints.
 */
public class AppTest {
	/**
	 * The trailing space joins this prefix to the method name, as in "...App help <method name>".
	 */
	private static final String USE = "java -cp <...> com.as.lyons.res.svc.ofac.client.App ";
	/**
	 * Must match App's usage text exactly, including the leading space that separates it from the
	 * method name.
	 */
	private static final String NAME_ARG = " <name - if the partial name contains spaces sourround it with \">";

	/**
	 * Started once before any test and closed after all of them, so tests must not depend on
	 * session state left by another test.
	 */
	private static ConfigurableApplicationContext service;

	/**
	 * A system property, so that a "--base.service.url=..." argument still overrides it.
	 */
	@BeforeAll
	static void startService() {
		// Port 0 lets the embedded server choose a free port; the real port is read back from
		// local.server.port once the server has started.
		service = OfacServiceStub.start("--server.port=0");
		System.setProperty("base.service.url", "http://localhost:" + service.getEnvironment().getProperty("local.server.port"));
	}

	@AfterAll
	static void stopService() {
		// Cleared before the context closes, so that later code in the same JVM does not pick up a
		// URL whose port is no longer served.
		System.clearProperty("base.service.url");
		service.close();
	}

	/**
	 * Runs the program with the given arguments and returns what it printed.
	 */
	private static String run(String ... args) {
		PrintStream out = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		// Autoflush sends each println straight to the buffer, so nothing is left unflushed when
		// the buffer is read.
		System.setOut(new PrintStream(buf, true));
		try {
			App.main(args);
		} finally {
			// Restored in finally, so an exception from main still leaves the real console in
			// place; the exception then propagates and fails the test.
			System.setOut(out);
		}
		return buf.toString();
	}

	@Test
	void generalHelpListsEveryMethod() {
		// The trailing newline after OFACScanName matters: without it, "\t\tOFACScanName" would
		// also match the OFACScanNameFullRecord line.
		assertThat(run()).contains("The provided method is not recognized!", "Use:\n\t" + USE + "help <method name>",
				"\t" + USE + "<method name> <arguments>",
				"\t\tGetCountryList", "\t\tOFACScanName\n", "\t\tOFACScanCountry", "\t\tOFACScanNameFullRecord", "\t\tOFACLogonScanName")
			.doesNotContain("\t\thelp");
	}

	@Test
	void helpPrintsTheMethodsUsage() {
		assertThat(run("help", "OFACScanCountry")).contains("Use:\n\t" + USE + "OFACScanCountry" + NAME_ARG + " <country code>");
		// Both "help" on its own and "help help" point the user to the general help.
		assertThat(run("help")).contains("Please run the program without any arguents to see general help!");
		assertThat(run("help", "help")).contains("Please run the program without any arguents to see general help!");
	}

	@Test
	void getCountryListPrintsEachCountry() {
		// Only the first two countries are checked in order; EZ may appear anywhere among the
		// five.
		assertThat(run("GetCountryList")).contains("Logging in to OFAC with companyId=1001 and userName=screener",
				"The OFAC GetCountryList returned 5 countries:\n\tAQ - Aquilonia\n\tBV - Borduvia\n", "\tEZ - Esterzone",
				"Logging off session: ")
			.doesNotContain("Error");
	}

	@Test
	void scanNameListsEveryMatchingEntity() {
		assertThat(run("OFACScanName", "kestrel")).contains("The OFAC OFACScanName returned 3 entities:",
				"\tKestrel Bay Freight Ltd, AQ(type=Entity, list=SDN, number=1001)",
				"\tKestrel Bay Fisheries, BV(type=Entity, list=SDN, number=1002)",
				"\tOriel Kestrel, AQ(type=Vessel, list=SDN, number=1003)", "Logging off session: ")
			.doesNotContain("Error");
	}

	@Test
	void scanCountryListsOnlyThatCountry() {
		// The AQ filter drops Kestrel Bay Fisheries, whose country is BV.
		assertThat(run("OFACScanCountry", "kestrel", "AQ")).contains("The OFAC OFACScanCountry returned 2 entities:",
				"\tKestrel Bay Freight Ltd, AQ(", "\tOriel Kestrel, AQ(", "Logging off session: ")
			.doesNotContain("Fisheries", "Error");
	}

	@Test
	void scanNameFullRecordShowsScoreAndAliases() {
		// The best of each entity's names sets its score: "kestrel" is 7 of the 13 characters of
		// "Oriel Kestrel", giving round(7000/13)/10 = 53.8, and the alias "Kestrel Freight Lines"
		// gives 7000/21, so 33.3.
		assertThat(run("OFACScanNameFullRecord", "kestrel")).contains("The OFAC OFACScanNameFullRecord returned 3 entities:",
				"\tKestrel Bay Freight Ltd, AQ(match score=33.3, type=Entity, list=SDN, number=1001, aka=(KBF Shipping, Kestrel Freight Lines, ...))",
				"\tOriel Kestrel, AQ(match score=53.8, type=Vessel, list=SDN, number=1003, aka=(<none>))", "Logging off session: ");
		// With country BV only one entity remains, so the wording is singular and both of its
		// aliases are listed without an ellipsis.
		assertThat(run("OFACScanNameFullRecord", "kestrel", "BV")).contains("The OFAC OFACScanNameFullRecord returned 1 entity:",
				"\tKestrel Bay Fisheries, BV(match score=33.3, type=Entity, list=SDN, number=1002, aka=(Kestrel Fishing Fleet, KB Fisheries))\n");
	}

	@Test
	void logonScanNameUsesItsOwnAccountAndNoSession() {
		// The account travels in the arguments, so no session is opened and no logon or logoff
		// line is printed.
		assertThat(run("OFACLogonScanName", "1001", "screener", "screener-pass", "vex"))
			.contains("The OFAC OFACLogonScanName returned 1 entity:\n\tOrlanda Vexmoor, DL(type=Individual, list=NS-PLC, number=1005)")
			.doesNotContain("Logging in", "Logging off");
	}

	@Test
	void wrongCredentialsPrintTheServicesMessage() {
		// The argument overrides the client's configured password; the logon fails, so no scan
		// runs and there is no session to log off.
		assertThat(run("--company.user.password=wrong", "OFACScanName", "kestrel"))
			.contains("\nError logging on to IOFACService 1: Invalid company id, user name or password")
			.doesNotContain("The OFAC ", "Logging off");
		assertThat(run("OFACLogonScanName", "1001", "screener", "wrong", "vex"))
			.contains("\nError calling OFACLogonScanName on the OFAC service 1: Invalid company id, user name or password")
			.doesNotContain("Vexmoor");
	}

	@Test
	void serviceNotRunningStopsAtLogon() throws Exception {
		// The socket is closed before the port is used, so nothing should be listening there and
		// the POST to /logon fails with an I/O error.
		int port;
		try(ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		assertThat(run("--base.service.url=http://localhost:" + port, "GetCountryList"))
			.contains("\nError logging on to IOFACService 2: I/O error on POST request for \"http://localhost:" + port + "/logon\"")
			.doesNotContain("The OFAC ", "Logging off");
	}

	@Test
	void missingOrBadArgumentsPrintUsageAndSendNothing() {
		assertThat(run("OFACScanName")).contains("Use:\n\t" + USE + "OFACScanName" + NAME_ARG)
			.doesNotContain("Logging in", "The OFAC ");
		assertThat(run("OFACScanCountry", "kestrel")).contains("Use:\n\t" + USE + "OFACScanCountry" + NAME_ARG + " <country code>")
			.doesNotContain("Logging in", "The OFAC ");
		assertThat(run("OFACScanNameFullRecord")).contains("Use:\n\t" + USE + "OFACScanNameFullRecord" + NAME_ARG + " <country code - optional>")
			.doesNotContain("Logging in", "The OFAC ");
		String logonUse = "Use:\n\t" + USE + "OFACLogonScanName <integer companyId> <user name> <password>" + NAME_ARG;
		assertThat(run("OFACLogonScanName", "1001", "screener", "screener-pass")).contains(logonUse).doesNotContain("The OFAC ");
		// A company id that is not an integer also gives the usage text, and nothing is sent.
		assertThat(run("OFACLogonScanName", "abc", "screener", "screener-pass", "vex")).contains(logonUse).doesNotContain("The OFAC ");
	}

	@Test
	void entityCountWording() {
		// Zero matches use a different sentence from the count forms, and one match uses the
		// singular "entity".
		assertThat(run("OFACScanName", "nobody")).contains("\nThe OFAC OFACScanName call returned no entities!");
		assertThat(run("OFACScanCountry", "quill", "CN")).contains("\nThe OFAC OFACScanCountry returned 1 entity:\n\tBartholomew Quillfeather, CN(");
	}
}
