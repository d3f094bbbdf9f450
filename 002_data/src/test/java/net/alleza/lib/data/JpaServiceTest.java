/*
 * Boots a minimal Spring Boot context around a nested entity, its repository and a JpaService
 * subclass, then drives one ordered CRUD scenario through the service. Saves, lookups, sorting,
 * paging, a constraint failure and a delete all run against the same two rows.
 */
package net.alleza.lib.data;

import static org.junit.jupiter.api.Assertions.*;

import jakarta.persistence.*;
import java.util.List;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.dao.DataIntegrityViolationException;
import org.springframework.data.domain.*;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.config.EnableJpaRepositories;
import org.springframework.stereotype.Service;

@SpringBootTest(classes = {JpaServiceTest.App.class, JpaServiceTest.ItemService.class})
class JpaServiceTest {
    @SpringBootApplication
    @EnableJpaRepositories(considerNestedRepositories = true)
    static class App {}

    @Entity
    static class Item {
        @Id @GeneratedValue Long id;
        /**
         * The unique constraint is what makes the duplicate save below fail.
         */
        @Column(unique = true) String name;
        Item() {}
        Item(String name) { this.name = name; }
    }

    interface ItemRepository extends JpaRepository<Item, Long> {}

    @Service
    static class ItemService extends JpaService<Item, Long> {}

    @Autowired
    ItemService service;

    @Test
    void crud() {
        assertEquals(Item.class, service.entityClass);
        // Saving b before a means any result with a first comes from the sort, not insertion
        // order.
        Item b = service.save(new Item("b"));
        Item a = service.saveAll(List.of(new Item("a"))).get(0);
        assertEquals("b", service.get(b.id).name);
        assertNull(service.get(-1L));
        assertEquals(2, service.get(List.of(a.id, b.id)).size());
        assertEquals(2, service.getAll().size());
        assertEquals("a", service.getAll(Sort.by("name")).get(0).name);
        // A one-row first page holds only a, while the total still counts both rows.
        Page<Item> page = service.findAll(PageRequest.of(0, 1, Sort.by("name")));
        assertEquals("a", page.getContent().get(0).name);
        assertEquals(2, page.getTotalElements());
        assertThrows(DataIntegrityViolationException.class, () -> service.save(new Item("a")));
        service.delete(a.id);
        assertNull(service.get(a.id));
    }
}
