package com.calvatro.user.filter.example;

import jakarta.servlet.http.HttpServletRequest;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * The example host application: the imports file brings FilterAutoConfig in, and every GET
 * that the filters let through is answered with its path.
 */
@SpringBootApplication
@RestController
public class ExampleApplication {

    /**
     * Matches every GET path, so a request no filter stops gets 200 with its own URI as body,
     * which assertFilters compares.
     */
    @GetMapping("/**")
    public String path(HttpServletRequest request) {
        return request.getRequestURI();
    }

    public static void main(String[] args) {
        SpringApplication.run(ExampleApplication.class, args);
    }
}
