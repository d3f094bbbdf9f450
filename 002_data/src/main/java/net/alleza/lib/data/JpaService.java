/*
 * Base service that forwards each call to one injected Spring Data JpaRepository, giving
 * subclasses read, paged, save and delete operations for one entity type.
 */
package net.alleza.lib.data;

import java.lang.reflect.ParameterizedType;
import java.util.List;
import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;
import org.springframework.data.jpa.repository.JpaRepository;

/**
 * Subclasses must extend this class directly with concrete type arguments, or reading the generic
 * superclass as a ParameterizedType fails when the instance is built.
 */
public abstract class JpaService<TEntity, TKey> {
    // Entity type taken from the concrete subclass's generic superclass declaration
    protected Class<TEntity> entityClass = (Class<TEntity>)((ParameterizedType)getClass().getGenericSuperclass()).getActualTypeArguments()[0];

    @Autowired
    JpaRepository<TEntity, TKey> repository;

    public List<TEntity> getAll() {
        return repository.findAll();
    }

    public List<TEntity> getAll(Sort sort) {
        return repository.findAll(sort);
    }

    public TEntity get(TKey id) {
        Optional<TEntity> opt = repository.findById(id);
        if (opt.isPresent()) {
            return opt.get();
        } else {
            // An absent id yields null rather than an empty Optional, so callers must check for
            // it.
            return null;
        }
    }

    public List<TEntity> get(Iterable<TKey> ids) {
        return repository.findAllById(ids);
    }

    public void delete(TKey id) {
        repository.deleteById(id);
    }

    public TEntity save(TEntity entity) {
        // Flushes at once, so database constraint errors surface here, while saveAll below does
        // not flush.
        return repository.saveAndFlush(entity);
    }

    public List<TEntity> saveAll(Iterable<TEntity> entities) {
        return repository.saveAll(entities);
    }

    public Page<TEntity> findAll(Pageable pageable) {
        return repository.findAll(pageable);
    }
}
