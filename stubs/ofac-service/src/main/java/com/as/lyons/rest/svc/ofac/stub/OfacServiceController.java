/*
 * Answers the client's POST calls in memory. Logon checks the one configured account and hands out
 * a random token kept in a concurrent set; each session call must name a live token, and logoff
 * removes it. Scans filter the entities of ofac-data.json by country and match the partial name
 * against full names and aliases without regard to case, returning scored copies, which the plain
 * scans convert to Entity.
 */
package com.as.lyons.rest.svc.ofac.stub;

import com.as.lyons.rest.svc.common.ErrorResult;
import com.as.lyons.rest.svc.common.LogonRequest;
import com.as.lyons.rest.svc.common.LogonResult;
import com.as.lyons.rest.svc.common.TokenRequest;
import com.as.lyons.rest.svc.ofac.CountryListResult;
import com.as.lyons.rest.svc.ofac.Entity;
import com.as.lyons.rest.svc.ofac.EntityAlias;
import com.as.lyons.rest.svc.ofac.EntityListResult;
import com.as.lyons.rest.svc.ofac.FullEntity;
import com.as.lyons.rest.svc.ofac.FullEntityListResult;
import com.as.lyons.rest.svc.ofac.OFACLogonScanNameRequest;
import com.as.lyons.rest.svc.ofac.OFACScanCountryRequest;
import com.as.lyons.rest.svc.ofac.OFACScanNameRequest;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.OptionalDouble;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Stream;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.HttpStatus;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.ResponseStatus;
import org.springframework.web.bind.annotation.RestController;

/**
 * A stand-in for the OFAC REST service: sessions for the one account of its settings, and scans of
 * the countries and entities of ofac-data.json. Every failure answers HTTP 500 with an ErrorResult.
 */
@RestController
public class OfacServiceController {

	private final Set<String> sessions = ConcurrentHashMap.newKeySet();
	private final ObjectMapper mapper;
	private final CountryListResult countries;
	private final List<FullEntity> entities;

	@Value("${ofac.company.id}")
	private int companyId;
	@Value("${ofac.user.name}")
	private String userName;
	@Value("${ofac.user.password}")
	private String password;

	public OfacServiceController(ObjectMapper mapper) throws IOException {
		this.mapper = mapper;
		// One file holds both lists; each conversion takes its own and skips the other
		try(InputStream in = getClass().getResourceAsStream("/ofac-data.json")) {
			JsonNode data = mapper.readTree(in);
			countries = mapper.treeToValue(data, CountryListResult.class);
			entities = mapper.treeToValue(data, FullEntityListResult.class).getEntities();
		}
	}

	@PostMapping("/logon")
	public LogonResult logon(@RequestBody LogonRequest req) {
		checkAccount(req);
		LogonResult res = new LogonResult();
		res.setToken(UUID.randomUUID().toString());
		sessions.add(res.getToken());
		return res;
	}

	@PostMapping("/logoff")
	public void logoff(@RequestBody TokenRequest req) {
		if(!sessions.remove(req.getToken())) {
			throw new IllegalStateException("Unknown or ended session token: " + req.getToken());
		}
	}

	@PostMapping("/GetCountryList")
	public CountryListResult getCountryList(@RequestBody TokenRequest req) {
		checkToken(req);
		return countries;
	}

	@PostMapping("/OFACScanName")
	public EntityListResult scanName(@RequestBody OFACScanNameRequest req) {
		checkToken(req);
		return entityList(req.getName(), null);
	}

	@PostMapping("/OFACScanCountry")
	public EntityListResult scanCountry(@RequestBody OFACScanCountryRequest req) {
		checkToken(req);
		return entityList(req.getName(), req.getCountry());
	}

	@PostMapping("/OFACScanNameFullRecord")
	public FullEntityListResult scanNameFullRecord(@RequestBody OFACScanCountryRequest req) {
		checkToken(req);
		FullEntityListResult res = new FullEntityListResult();
		res.setEntities(scan(req.getName(), req.getCountry()));
		return res;
	}

	@PostMapping("/OFACLogonScanName")
	public EntityListResult logonScanName(@RequestBody OFACLogonScanNameRequest req) {
		checkAccount(req);
		return entityList(req.getName(), null);
	}

	@ExceptionHandler(Exception.class)
	@ResponseStatus(HttpStatus.INTERNAL_SERVER_ERROR)
	public ErrorResult failed(Exception ex) {
		return new ErrorResult(ex.getMessage());
	}

	private void checkAccount(LogonRequest req) {
		if(req.getCompanyId() != companyId || !userName.equals(req.getUserName()) || !password.equals(req.getPassword())) {
			throw new IllegalStateException("Invalid company id, user name or password");
		}
	}

	private void checkToken(TokenRequest req) {
		if(!sessions.contains(req.getToken())) {
			throw new IllegalStateException("Invalid or expired session token: " + req.getToken());
		}
	}

	private EntityListResult entityList(String name, String country) {
		EntityListResult res = new EntityListResult();
		res.setEntities(new ArrayList<>());
		for(FullEntity ent: scan(name, country)) {
			res.getEntities().add(mapper.convertValue(ent, Entity.class));
		}
		return res;
	}

	/**
	 * Copies of the entities whose full name or an alias holds the name, case-insensitively, each
	 * scored by the best of those names: 100 when the name is the whole of it, less for a part.
	 */
	private List<FullEntity> scan(String name, String country) {
		String part = name.toLowerCase(Locale.ROOT);
		List<FullEntity> found = new ArrayList<>();
		for(FullEntity ent: entities) {
			if(country != null && !country.equalsIgnoreCase(ent.getCountry())) {
				continue;
			}
			List<EntityAlias> aliases = (ent.getAdditionalAlias() == null) ? List.of() : ent.getAdditionalAlias();
			OptionalDouble score = Stream.concat(Stream.of(ent.getFullName()), aliases.stream().map(EntityAlias::getFullName))
					.map(n -> n.toLowerCase(Locale.ROOT))
					.filter(n -> n.contains(part))
					.mapToDouble(n -> Math.round(1000.0 * part.length() / n.length()) / 10.0)
					.max();
			if(score.isPresent()) {
				FullEntity copy = mapper.convertValue(ent, FullEntity.class);
				copy.setScore(score.getAsDouble());
				found.add(copy);
			}
		}
		return found;
	}
}
