/*
 * Starts the example application in three nested Spring Boot contexts, each with its own property
 * set and random port, and sends real HTTP requests to it. assertFilters reads the X-User-Filter
 * values in the order they were added, so the list shows which filters ran their check and in what
 * order. A filter that skips an excluded path adds no value. A 401 from LoginFilter stops the
 * chain, so later filters add nothing.
 */
package com.calvatro.user.filter.autoconfig;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.calvatro.user.filter.example.ExampleApplication;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.List;

import org.junit.jupiter.api.Nested;
import org.junit.jupiter.api.Test;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.server.LocalServerPort;

/**
 * Starts the example application with the properties of each job and reads the status and the
 * X-User-Filter values, in order, of real requests.
 */
class FilterAutoConfigTest {

    /**
     * Every property set in the nested contexts is built on this prefix.
     */
    private static final String PREFIX = "ouser.filter.config.";

    /**
     * Sends GET path, with a "ut" header unless ut is null, and checks the status and the filters
     * that ran.
     */
    static void assertFilters(int port, String path, String ut, int status, String... filters) throws Exception {
        HttpRequest.Builder request = HttpRequest.newBuilder(URI.create("http://localhost:" + port + path));
        if (ut != null) {
            request.header("ut", ut);
        }
        HttpResponse<String> response = HttpClient.newHttpClient().send(request.build(), HttpResponse.BodyHandlers.ofString());
        assertEquals(status, response.statusCode(), path);
        // With no filter names given, List.of yields an empty list, so the response must then
        // carry no X-User-Filter header at all.
        assertEquals(List.of(filters), response.headers().allValues("X-User-Filter"), path);
        // Only a response that went through the chain reaches the controller, which echoes the
        // request URI as the body; a 401 has no such body.
        if (status == 200) {
            assertEquals(path, response.body());
        }
    }

    @Nested
    @SpringBootTest(classes = ExampleApplication.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
    class Registration {

        @LocalServerPort
        int port;

        @Test
        void registersAllFourInOrder() throws Exception {
            // Without "ut", LoginFilter answers 401, so FunctionFilter never runs; with "u1" all
            // four run.
            assertFilters(port, "/orders", null, 401, "DomainFilter", "OpenApiFilter", "LoginFilter");
            assertFilters(port, "/orders", "u1", 200, "DomainFilter", "OpenApiFilter", "LoginFilter", "FunctionFilter");
        }
    }

    @Nested
    @SpringBootTest(classes = ExampleApplication.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT,
            properties = {PREFIX + "loginFilter=disabled", PREFIX + "openApiFilter=enabled", PREFIX + "domainFilterPatterns=/api/*"})
    class SwitchesAndDomainPatterns {

        @LocalServerPort
        int port;

        @Test
        void dropsDisabledFilterAndSharesDomainPatterns() throws Exception {
            assertFilters(port, "/orders", null, 200, "FunctionFilter");
            assertFilters(port, "/api/x", null, 200, "DomainFilter", "OpenApiFilter", "FunctionFilter");
        }
    }

    @Nested
    @SpringBootTest(classes = ExampleApplication.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT,
            properties = {PREFIX + "domainFilterExcludeUrl=/health", PREFIX + "loginFilterExcludeUrl=/login,/api/open",
                    PREFIX + "functionFilterExcludeUrl=/report", PREFIX + "loginFilterPatterns=/api/*",
                    PREFIX + "functionFilterPatterns=\\ \\ "})
    class ExclusionsAndPatterns {

        @LocalServerPort
        int port;

        @Test
        void passesExclusionsOnToLaterFilters() throws Exception {
            // The expectations show the domain exclusion reaching all four filters, and the login
            // exclusions reaching OpenApiFilter, LoginFilter and FunctionFilter.
            assertFilters(port, "/health", null, 200);
            assertFilters(port, "/login", null, 200, "DomainFilter");
            assertFilters(port, "/api/open", null, 200, "DomainFilter");
            assertFilters(port, "/report", null, 200, "DomainFilter", "OpenApiFilter");
            assertFilters(port, "/api/x", null, 401, "DomainFilter", "OpenApiFilter", "LoginFilter");
            assertFilters(port, "/other", null, 200, "DomainFilter", "OpenApiFilter", "FunctionFilter");
        }
    }
}
